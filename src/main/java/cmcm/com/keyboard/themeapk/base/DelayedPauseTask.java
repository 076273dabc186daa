package cmcm.com.keyboard.themeapk.base;

/**
 * Posted by onPause while the ad was shown: if it still is, the theme detail replaces it, so
 * leaving through the ad comes back to the detail.
 */
class DelayedPauseTask implements Runnable {

    final ThemeBaseActivity activity;

    DelayedPauseTask(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A parent means the ad view is still attached, so the ad has not been replaced in the
        // meantime.
        if ((activity.adView != null) && (activity.adView.getParent() != null)) {
            activity.showThemeDetail();
        }
    }
}
