package cmcm.com.keyboard.themeapk.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.cmcm.keyboard.service.IThemeManagerService;

/**
 * Keeps the keyboard's theme service in activity.themeService while bound; a theme load asked for
 * before the binding starts once the service is connected.
 */
class ThemeServiceConnection implements ServiceConnection {

    final ThemeBaseActivity activity;
    private boolean loadPending;

    ThemeServiceConnection(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    void connect() {
        // Only marks the load; it starts in the next onServiceConnected, once themeService is set.
        loadPending = true;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.themeService = IThemeManagerService.Stub.asInterface(service);
        if (loadPending) {
            // Cleared first, so a reconnect after the service dies does not start a second load.
            loadPending = false;
            activity.startThemeLoad();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.themeService = null;
    }
}
