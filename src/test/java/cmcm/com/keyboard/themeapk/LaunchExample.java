/*
 * Runs MainActivity once under Robolectric with native graphics, after Host installs the keyboard
 * at version code 1. It lets three seconds of main-looper time pass, walks the view tree to print
 * every visible text, and draws the decor view into a bitmap saved as a PNG.
 */
package cmcm.com.keyboard.themeapk;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as its launcher would, with the keyboard installed, prints the texts on screen
 * and writes the window to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        Host.installKeyboard(1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moving the paused main looper ahead three seconds lets delayed main-thread work posted
        // during launch run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View window = activity.getWindow().getDecorView();
        printTexts(window);
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw()
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and opening the stream throws if that
        // directory holds no target folder.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to target/launch.png");
    }

    private static void printTexts(View view) {
        // isShown() is false for a view inside a hidden parent, so the recursion still walks
        // hidden groups but prints nothing from them.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("Text on screen: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
