/*
 * Shows the back ad in the activity's container when it arrives as a view, and finishes the
 * activity when that ad fails, closes or is cancelled, so the activity ends whichever way the back
 * ad ends.
 */
package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.ad.AdListener2;
import cmcm.com.keyboard.themeapk.ad.AdView;

/**
 * The back ad's listener: the activity finishes when that ad ends.
 */
class AdCloseListener implements AdListener2 {

    final ThemeBaseActivity activity;

    AdCloseListener(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(AdView adView) {
        // A null view means an interstitial that shows in its own activity, so the container is
        // left as it is.
        if (adView != null) {
            MainAdListener.showInContainer(activity, adView);
        }
    }

    @Override
    public void onFailed() {
        activity.finish();
    }

    @Override
    public void onClosed() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
