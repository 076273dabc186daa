package cmcm.com.keyboard.themeapk.ad;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;

/**
 * Sets startTime for the load time measurements, then starts the native ad's load and reports
 * action 1, the request.
 */
class FacebookNativeRequestTask
implements Runnable {
    final FacebookNativeLoader loader;

    FacebookNativeRequestTask(FacebookNativeLoader facebookNativeLoader) {
        this.loader = facebookNativeLoader;
    }

    @Override
    public void run() {
        // Set before loadAd, so a callback arriving during loadAd already measures from it.
        this.loader.startTime = System.currentTimeMillis();
        this.loader.nativeAd.loadAd();
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(1));
    }
}
