/*
 * Handles the guide dialog's button: it opens the theme's store page through the activity, passing
 * whether the keyboard is missing or needs an update, then dismisses the dialog it was built with.
 */
package cmcm.com.keyboard.themeapk.base;

import android.view.View;

import cmcm.com.keyboard.themeapk.base.view.GuideDialog;

class GuideInstallClickListener implements View.OnClickListener {

    final ThemeBaseActivity activity;
    final boolean installMode;
    final GuideDialog guideDialog;

    GuideInstallClickListener(ThemeBaseActivity activity, boolean installMode,
                              GuideDialog guideDialog) {
        this.activity = activity;
        this.installMode = installMode;
        this.guideDialog = guideDialog;
    }

    @Override
    public void onClick(View v) {
        activity.openMarketLink(activity, ThemeBaseActivity.buildThemeUrl(activity), installMode);
        guideDialog.dismiss();
    }
}
