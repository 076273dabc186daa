/*
 * Handles Back in the quit dialog by dismissing the dialog and finishing the activity, then
 * returns true so nothing else handles the key. Any other key returns false and keeps its usual
 * handling.
 */
package cmcm.com.keyboard.themeapk.base;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back in the quit dialog closes it and finishes the activity.
 */
class BackKeyListener implements DialogInterface.OnKeyListener {

    final ThemeBaseActivity activity;

    BackKeyListener(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        dialog.dismiss();
        activity.finish();
        return true;
    }
}
