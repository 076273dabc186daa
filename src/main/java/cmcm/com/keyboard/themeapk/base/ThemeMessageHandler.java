/*
 * Turns three message codes into UI actions on the activity. Code 0 opens the keyboard's theme
 * center when its installed versionCode can be read (at least 0), otherwise dismisses the loading
 * dialog, and finishes in both cases. Code 1 dismisses the dialog and shows a failure toast. Code
 * 2 dismisses it and shows the guide dialog, in install mode when the keyboard is missing. Other
 * codes are ignored.
 */
package cmcm.com.keyboard.themeapk.base;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cmcm.com.keyboard.themeapk.R;

class ThemeMessageHandler extends Handler {

    final ThemeBaseActivity activity;

    ThemeMessageHandler(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.isThemeVersionAtLeast(0)) {
                    activity.openThemeCenter();
                } else {
                    if (activity.loadingDialog != null) {
                        activity.loadingDialog.dismiss();
                    }
                }
                activity.finish();
                break;

            case 1:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                Toast.makeText(activity, R.string.theme_changing_fail, Toast.LENGTH_LONG)
                        .show();
                break;

            case 2:
                if (activity.loadingDialog != null) {
                    activity.loadingDialog.dismiss();
                }
                ThemeStatus status = activity.getThemeStatus();
                activity.showGuideDialog(status == ThemeStatus.UnInstall);
                break;
        }
    }
}
