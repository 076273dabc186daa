package cmcm.com.keyboard.themeapk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A package was added or removed: the theme detail's button follows the keyboard's new state.
 */
class PackageChangeReceiver extends BroadcastReceiver {

    final ThemeBaseActivity activity;

    PackageChangeReceiver(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Before the detail view exists there is nothing to update, and the broadcast is dropped.
        if (activity.themeDetailView != null) {
            activity.themeDetailView.setLauncherStatus(activity.getThemeStatus());
        }
    }
}
