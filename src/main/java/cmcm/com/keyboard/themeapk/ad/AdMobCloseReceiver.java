package cmcm.com.keyboard.themeapk.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Finishes the AdMob ad activity on Home (the system closes its dialogs).
 */
class AdMobCloseReceiver extends BroadcastReceiver {
    final AdMobAdMainActivity activity;

    AdMobCloseReceiver(AdMobAdMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            // Finishing is posted to the activity's handler, so it runs on that handler's thread
            // after the current message rather than inside onReceive.
            activity.handler.post(new AdHostFinisher(this));
        }
    }
}
