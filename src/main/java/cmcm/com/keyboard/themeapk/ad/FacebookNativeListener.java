/*
 * Bridges a Facebook native ad request back to its FacebookNativeLoader by reading and writing the
 * loader's fields directly: info for logs and report codes, startTime, nativeAd, cancelled,
 * cachedAd and lock. A load ends in onAdLoaded or onError, and both end with notifyAll on the
 * loader's lock, so a thread waiting there wakes whether or not an ad arrived. Only a successful
 * load leaves a cachedAd behind. Impressions and clicks are reported as actions 2 and 3 under the
 * same class and value keys.
 */
package cmcm.com.keyboard.themeapk.ad;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * Turns Facebook native ad callbacks into report events and wakes the loader's wait.
 */
class FacebookNativeListener
implements AdListener {
    final FacebookNativeLoader loader;

    FacebookNativeListener(FacebookNativeLoader facebookNativeLoader) {
        this.loader = facebookNativeLoader;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // After the click is reported as action 3, the cached ad's own listener, if there is one,
        // is told the ad closed.
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(3));
        this.loader.info.log("onAdClicked");
        if (this.loader.cachedAd != null) {
            AdListener2 adListener2 = this.loader.cachedAd.getListener();
            if (adListener2 != null) {
                adListener2.onClosed();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Load time is now minus the startTime set when the request began: if loadAd ran at 10,000
        // ms and this fires at 11,250 ms, 1250 is logged and reported, with result 1 marking a
        // fill.
        long now = System.currentTimeMillis();
        this.loader.info.log("onAdLoaded,loadTime:" + (now - this.loader.startTime));
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk_returnad", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "returntime", String.valueOf(now - this.loader.startTime), "result", String.valueOf(1));
        FbNativeCachedAd fbNativeCachedAd = new FbNativeCachedAd(this.loader.context);
        fbNativeCachedAd.info = this.loader.info;
        fbNativeCachedAd.setNativeAd(this.loader.nativeAd);
        // A cancel that came while the load was in flight is carried onto the new ad, so the ad is
        // refused when it is shown.
        if (this.loader.cancelled) {
            fbNativeCachedAd.cancel();
        }
        // cachedAd is set before notifyAll, so a waiter woken below already sees it.
        this.loader.cachedAd = fbNativeCachedAd;
        synchronized (this.loader.lock) {
            this.loader.lock.notifyAll();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        long now = System.currentTimeMillis();
        if (adError != null) {
            this.loader.info.log("onError: error code:" + adError.getErrorCode() + ",error msg:" + adError.getErrorMessage() + ",loadTime:" + (now - this.loader.startTime));
        } else {
            this.loader.info.log("onError: loadTime:" + (now - this.loader.startTime));
        }
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk_returnad", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "returntime", String.valueOf(now - this.loader.startTime), "result", String.valueOf(2));
        // No cachedAd is stored on error; the woken waiter finds none, and result 2 has been
        // reported.
        synchronized (this.loader.lock) {
            this.loader.lock.notifyAll();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        this.loader.info.log("onLoggingImpression");
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(2));
    }
}
