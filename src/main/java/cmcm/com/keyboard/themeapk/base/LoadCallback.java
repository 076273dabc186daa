package cmcm.com.keyboard.themeapk.base;

/**
 * Ends the load timeout and hands the loader's result to the activity's handler.
 */
class LoadCallback {

    final ThemeBaseActivity activity;

    LoadCallback(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    void onLoaded(int what) {
        // Without a timer there is nothing to cancel; cancelling stops TimeoutTask from also
        // sending message 1.
        if (activity.timeoutTimer != null) {
            activity.timeoutTimer.cancel();
        }
        activity.handler.sendEmptyMessage(what);
    }
}
