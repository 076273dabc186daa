/*
 * Reacts to the user agreement shown in the header view. Acceptance only arms the header's
 * completion listener, so the detail screen appears once the guide finishes. Confirmation starts
 * the ad load.
 */
package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.ad.AdManager;
import cmcm.com.keyboard.themeapk.base.view.AgreeListener;

class ThemeAgreeListener implements AgreeListener {

    final ThemeBaseActivity activity;

    ThemeAgreeListener(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgreementAccepted() {
        activity.headerView.setCompletionListener(new AgreementFinishListener(this));
    }

    @Override
    public void onAgreementConfirmed() {
        // With ad debugging on, the load waits for storage read permission: it runs now if already
        // granted; otherwise the request's result goes to the activity's permission callback,
        // which loads on success. Without debugging the ad loads directly.
        if (AdManager.debugEnabled) {
            if (com.cm.permissions.PermissionUtils
                    .hasPermission(activity.getApplicationContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                AdManager.getInstance()
                        .loadAd(activity.getApplicationContext(),
                                1001, activity.adView, activity.adListener);
            } else {
                com.cm.permissions.PermissionRequester.getInstance(activity.getApplicationContext())
                        .requestPermissions(activity.permissionCallback, null,
                                "android.permission.READ_EXTERNAL_STORAGE");
            }
        } else {
            AdManager.getInstance()
                    .loadAd(activity.getApplicationContext(), 1001,
                            activity.adView, activity.adListener);
        }
    }
}
