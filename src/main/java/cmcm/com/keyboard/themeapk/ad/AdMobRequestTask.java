/*
 * Starts an AdMob load on the handler. It stamps the loader's startTime, from which the listener
 * computes load time, requests an ad with a default AdRequest and reports action 1. interstitialAd
 * must already be set by AdMobLoadTask.
 */
package cmcm.com.keyboard.themeapk.ad;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;

import com.google.android.gms.ads.AdRequest;

class AdMobRequestTask
implements Runnable {
    final AdMobInterstitialLoader loader;

    AdMobRequestTask(AdMobInterstitialLoader adMobInterstitialLoader) {
        this.loader = adMobInterstitialLoader;
    }

    @Override
    public void run() {
        this.loader.startTime = System.currentTimeMillis();
        this.loader.interstitialAd.loadAd(new AdRequest.Builder().build());
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(1));
    }
}
