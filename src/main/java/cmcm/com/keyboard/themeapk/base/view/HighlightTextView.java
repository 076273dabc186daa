/*
 * A TextView that draws attention to itself with one short alpha flash.
 */
package cmcm.com.keyboard.themeapk.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * The theme detail's button; highlight() flashes it once.
 */
public class HighlightTextView extends TextView {

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void highlight() {
        // The view fades to half opacity over 300 ms, then one REVERSE repeat brings it back, so
        // one flash lasts 600 ms and ends fully opaque.
        AlphaAnimation flash = new AlphaAnimation(1f, 0.5f);
        flash.setDuration(300);
        flash.setRepeatCount(1);
        flash.setRepeatMode(Animation.REVERSE);
        startAnimation(flash);
    }
}
