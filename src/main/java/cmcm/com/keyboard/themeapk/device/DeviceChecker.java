package cmcm.com.keyboard.themeapk.device;

import android.app.ActivityManager;

/**
 * Tells whether the device is used by a real user, who is asked for the agreement.
 */
public class DeviceChecker {

    /** A test monkey drives the device. */
    public static boolean isRestricted() {
        // True while the system's monkey tool drives input; ordinary use gives false.
        return ActivityManager.isUserAMonkey();
    }

    /** False in a test harness. */
    public static boolean isEnabled() {
        return !ActivityManager.isRunningInTestHarness();
    }
}
