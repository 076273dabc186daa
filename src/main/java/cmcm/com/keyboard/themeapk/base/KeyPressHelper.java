package cmcm.com.keyboard.themeapk.base;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cmcm.com.keyboard.themeapk.R;
import cmcm.com.keyboard.themeapk.ad.AdManager;

/**
 * Turns on the ad debug mode after a burst of volume-down releases.
 */
class KeyPressHelper {

    static boolean keyHelperDisabled = false;

    final Context context;

    KeyPressHelper(Context context) {
        this.context = context;
    }

    void onVolumeKeyBurst(Activity activity) {
        // debugEnabled is static, so it stays on for the rest of the process; nothing here turns
        // it off.
        AdManager.debugEnabled = true;
        Toast.makeText(activity, R.string.ad_debug_on, Toast.LENGTH_SHORT).show();
    }
}
