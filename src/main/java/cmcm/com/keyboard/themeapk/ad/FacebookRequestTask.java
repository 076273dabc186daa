/*
 * Runs on the loader's handler to start the Facebook interstitial load. It records startTime for
 * the listener's load-time figures, calls loadAd and reports action 1. interstitialAd must already
 * be set by FacebookLoadTask.
 */
package cmcm.com.keyboard.themeapk.ad;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;

class FacebookRequestTask
implements Runnable {
    final FacebookInterstitialLoader loader;

    FacebookRequestTask(FacebookInterstitialLoader facebookInterstitialLoader) {
        this.loader = facebookInterstitialLoader;
    }

    @Override
    public void run() {
        this.loader.startTime = System.currentTimeMillis();
        this.loader.interstitialAd.loadAd();
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(1));
    }
}
