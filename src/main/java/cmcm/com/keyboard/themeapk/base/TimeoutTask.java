package cmcm.com.keyboard.themeapk.base;

import java.util.TimerTask;

/**
 * Runs when the theme load gave no result in time: reported as a failed change (message 1).
 */
class TimeoutTask extends TimerTask {

    final ThemeBaseActivity activity;

    TimeoutTask(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's thread; the handler moves the result onto its looper.
        activity.handler.sendEmptyMessage(1);
    }
}
