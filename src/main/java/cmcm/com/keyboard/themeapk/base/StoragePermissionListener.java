/*
 * Receives the result of the storage-read permission request, which the shown code makes only when
 * ad debugging is on. On grant it starts the same ad load the activity uses elsewhere, into the
 * activity's ad view with its main ad listener. On denial nothing loads, and both outcomes are
 * logged only in debug mode.
 */
package cmcm.com.keyboard.themeapk.base;

import android.util.Log;

import cmcm.com.keyboard.themeapk.ad.AdManager;

class StoragePermissionListener implements com.cm.permissions.PermissionCallback {

    final ThemeBaseActivity activity;

    StoragePermissionListener(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionResult(boolean success) {
        if (success) {
            AdManager.getInstance()
                    .loadAd(activity.getApplicationContext(),
                            1001, activity.adView, activity.adListener);
            if (AdManager.debugEnabled) {
                Log.e("ADDEUG", "READ_EXTERNAL_STORAGE permission get success.");
            }
        } else {
            if (AdManager.debugEnabled) {
                Log.e("ADDEUG", "READ_EXTERNAL_STORAGE permission get failure.");
            }
        }
    }
}
