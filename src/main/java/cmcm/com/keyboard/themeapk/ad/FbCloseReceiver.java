package cmcm.com.keyboard.themeapk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the Fb full-screen ad activity on Home (the system closes its dialogs).
 */
class FbCloseReceiver extends BroadcastReceiver {
    final InterstitialFbActivity activity;

    FbCloseReceiver(InterstitialFbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // Finishing is posted to the activity's handler and runs on its thread after the
            // current message, not inside onReceive.
            activity.handler.post(new FinishFbActivityTask(this));
        }
    }
}
