package cmcm.com.keyboard.themeapk.base;

import android.os.AsyncTask;

import com.cmcm.keyboard.service.IThemeManagerService;

/**
 * Asks the keyboard's theme service, off the main thread, to apply this package's theme. The
 * result is a ThemeMessageHandler message: 0 applied, 1 refused, 2 the call failed.
 */
class ThemeInfoLoader extends AsyncTask<Void, Void, Integer> {

    final ThemeBaseActivity activity;
    final String name;
    final LoadCallback callback;

    ThemeInfoLoader(ThemeBaseActivity activity, String name, LoadCallback callback) {
        this.activity = activity;
        this.name = name;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        // Read once into a local, because onServiceDisconnected may null the field from the main
        // thread meanwhile.
        IThemeManagerService service = activity.themeService;
        if (service == null) {
            return 2;
        }
        try {
            return service.applyTheme(activity.getPackageName(), name) ? 0 : 1;
        } catch (Exception e) {
            // RemoteException or a dead binder
            return 2;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Runs on the main thread; the integer becomes the message's what for the activity's
        // handler.
        callback.onLoaded(result);
    }
}
