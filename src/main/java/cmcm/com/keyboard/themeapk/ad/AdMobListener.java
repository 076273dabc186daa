/*
 * Bridges AdMob interstitial callbacks to the owning AdMobInterstitialLoader. Each load result is
 * timed against the loader's startTime and reported through BehaviorReporter, with result 1 for
 * loaded and 2 for failed. It then wakes the thread blocked in loadAd by notifying lock. Later
 * display events are reported as actions 2 and 3, and forwarded to the listener of the cached ad
 * when both exist.
 */
package cmcm.com.keyboard.themeapk.ad;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;

import com.google.android.gms.ads.AdListener;

class AdMobListener
extends AdListener {
    final AdMobInterstitialLoader loader;

    AdMobListener(AdMobInterstitialLoader adMobInterstitialLoader) {
        this.loader = adMobInterstitialLoader;
    }

    @Override
    public void onAdClosed() {
        // Nothing is forwarded when no ad was cached, such as after a failed load.
        if (this.loader.cachedAd != null) {
            AdListener2 adListener2 = this.loader.cachedAd.getListener();
            if (adListener2 != null) {
                adListener2.onCancel();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        long now = System.currentTimeMillis();
        this.loader.info.log("onAdFailedToLoad: errorCode:" + errorCode + ",loadTime:" + (now - this.loader.startTime));
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk_returnad", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "returntime", String.valueOf(now - this.loader.startTime), "result", String.valueOf(2));
        synchronized (this.loader.lock) {
            this.loader.lock.notifyAll();
        }
    }

    @Override
    public void onAdLeftApplication() {
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(3));
        // Leaving the application is forwarded as onClosed, while closing the ad sends onCancel.
        if (this.loader.cachedAd != null) {
            AdListener2 adListener2 = this.loader.cachedAd.getListener();
            if (adListener2 != null) {
                adListener2.onClosed();
            }
        }
    }

    @Override
    public void onAdLoaded() {
        long now = System.currentTimeMillis();
        this.loader.info.log("onAdLoaded,loadTime:" + (now - this.loader.startTime));
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk_returnad", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "returntime", String.valueOf(now - this.loader.startTime), "result", String.valueOf(1));
        // The wrapper shares the loader's SDK object and AdInfo. If the loader was cancelled while
        // waiting, the wrapper is cancelled as well before it is published.
        AdMobInterstitialAd adMobInterstitialAd = new AdMobInterstitialAd(this.loader.context);
        adMobInterstitialAd.info = this.loader.info;
        adMobInterstitialAd.interstitialAd = this.loader.interstitialAd;
        if (this.loader.cancelled) {
            adMobInterstitialAd.cancel();
        }
        // cachedAd is assigned before notifyAll, so the woken loadAd thread finds the ad when it
        // reads the field.
        this.loader.cachedAd = adMobInterstitialAd;
        synchronized (this.loader.lock) {
            this.loader.lock.notifyAll();
        }
    }

    @Override
    public void onAdOpened() {
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(2));
    }
}
