package cmcm.com.keyboard.themeapk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Home while the activity is in front (the system closes its dialogs): the activity finishes.
 */
class SystemDialogReceiver extends BroadcastReceiver {

    final ThemeBaseActivity activity;

    SystemDialogReceiver(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this action finishes the activity; any other intent delivered here is ignored.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            activity.finish();
        }
    }
}
