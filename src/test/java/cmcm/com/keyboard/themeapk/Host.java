package cmcm.com.keyboard.themeapk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Looper;


import com.cmcm.keyboard.theme.ThemeManagerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cmcm.com.keyboard.themeapk.ad.AdManager;

import java.util.function.BooleanSupplier;

/**
 * Plays the host's part for the tests and LaunchExample: the keyboard app and the main looper.
 */
public class Host {

    public static final String KEYBOARD = "panda.keyboard.emoji.theme";
    public static final String SERVICE = "com.cmcm.keyboard.theme.ThemeManagerService";

    /** Installs the keyboard with its theme service; binding it gets the stand-in's binder. */
    public static void installKeyboard(int versionCode) {
        // Robolectric sets the service up, and its binder is what binding the keyboard's service
        // returns.
        installKeyboard(versionCode, Robolectric.setupService(ThemeManagerService.class).onBind(null));
    }

    public static void installKeyboard(int versionCode, IBinder binder) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = KEYBOARD;
        pi.versionCode = versionCode;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = KEYBOARD;
        // Installs the package in the shadow package manager, so version checks see this
        // versionCode.
        shadowOf(app.getPackageManager()).installPackage(pi);
        ResolveInfo ri = new ResolveInfo();
        ri.serviceInfo = new ServiceInfo();
        ri.serviceInfo.packageName = KEYBOARD;
        ri.serviceInfo.name = SERVICE;
        ri.serviceInfo.applicationInfo = pi.applicationInfo;
        // Makes this action resolve to the keyboard's service in the shadow package manager.
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent("android.service.keyboardTheme.ManagerService"), ri);
        // bindService to this component then hands the given binder to the connection.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(KEYBOARD, SERVICE), binder);
    }

    /** A new AdManager for each test, as for each start of the app, with the debug mode off. */
    public static void resetAds() throws Exception {
        java.lang.reflect.Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The field is static, so set ignores its object argument and takes null.
        instance.set(null, null);
        AdManager.debugEnabled = false;
    }

    /** Whether a behaviour event matching this pattern was reported. */
    public static boolean reported(String event) {
        // matches must cover the whole line, so a pattern spells out the table and every pair.
        return ShadowLog.getLogsForTag("BehaviorReporter").stream().anyMatch(item -> item.msg.matches(event));
    }

    /** Runs the main looper, while worker threads go on, until the condition holds (10 s at most). */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs what is posted to the main looper; the sleep lets worker threads post
            // more.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt gives up and reports the condition as unmet.
                return false;
            }
        }
        // Checked once more, so a condition met on the last pass still counts after the deadline.
        return condition.getAsBoolean();
    }
}
