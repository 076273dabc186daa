package cmcm.com.keyboard.themeapk.base;

import cmcm.com.keyboard.themeapk.ad.AdListener2;
import cmcm.com.keyboard.themeapk.ad.AdManager;
import cmcm.com.keyboard.themeapk.ad.AdView;

/**
 * The launch ad's listener: a native ad shows in the container, an interstitial in its own
 * activity over the theme detail. Once the launch ad has ended, the back ad is preloaded.
 */
class MainAdListener implements AdListener2 {

    /** Placement of the ad shown on Back, in ad.json. */
    static final int BACK_AD = 1002;

    final ThemeBaseActivity activity;

    MainAdListener(ThemeBaseActivity activity) {
        this.activity = activity;
    }

    static void showInContainer(ThemeBaseActivity activity, AdView adView) {
        // Removing first leaves exactly one view in the container, whatever it held before.
        activity.container.removeAllViews();
        activity.container.addView(adView);
    }

    @Override
    public void onLoaded(AdView adView) {
        // killOnBack is cleared on every outcome of the launch ad, here and in end().
        activity.killOnBack = false;
        if (adView != null) {
            showInContainer(activity, adView);
        } else {
            activity.showThemeDetail();
        }
    }

    @Override
    public void onFailed() {
        end();
    }

    @Override
    public void onClosed() {
        end();
    }

    @Override
    public void onCancel() {
        end();
    }

    private void end() {
        activity.killOnBack = false;
        // The detail replaces the ad first; the back ad then loads into the same adView for later.
        activity.showThemeDetail();
        // A null listener stores the ad for onBackPressed instead of showing it.
        AdManager.getInstance().loadAd(activity.getApplicationContext(), BACK_AD, activity.adView, null);
    }
}
