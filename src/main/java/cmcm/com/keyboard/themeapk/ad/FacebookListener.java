/*
 * Translates Facebook interstitial callbacks for the owning FacebookInterstitialLoader. onAdLoaded
 * and onError time the load from the loader's startTime, report result 1 or 2 through
 * BehaviorReporter, and notify lock to end the wait in loadAd. Only onAdLoaded publishes a
 * FacebookInterstitialAd into cachedAd. Display and click are reported as actions 2 and 3. Click
 * and dismissal are forwarded to the cached ad's listener when both exist.
 */
package cmcm.com.keyboard.themeapk.ad;

import cmcm.com.keyboard.themeapk.base.userbehavior.BehaviorReporter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class FacebookListener
implements InterstitialAdListener {
    final FacebookInterstitialLoader loader;

    FacebookListener(FacebookInterstitialLoader facebookInterstitialLoader) {
        this.loader = facebookInterstitialLoader;
    }

    @Override
    public void onAdClicked(Ad ad) {
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(3));
        this.loader.info.log("onAdClicked");
        // A click is forwarded as onClosed, while a dismissal, further down, is forwarded as
        // onCancel.
        if (this.loader.cachedAd != null) {
            AdListener2 adListener2 = this.loader.cachedAd.getListener();
            if (adListener2 != null) {
                adListener2.onClosed();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        long now = System.currentTimeMillis();
        this.loader.info.log("onAdLoaded,loadTime:" + (now - this.loader.startTime));
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk_returnad", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "returntime", String.valueOf(now - this.loader.startTime), "result", String.valueOf(1));
        // The wrapper shares the loader's SDK object and AdInfo. An ad that loads while the loader
        // is cancelled is published already cancelled.
        FacebookInterstitialAd facebookInterstitialAd = new FacebookInterstitialAd(this.loader.context);
        facebookInterstitialAd.info = this.loader.info;
        facebookInterstitialAd.interstitialAd = this.loader.interstitialAd;
        if (this.loader.cancelled) {
            facebookInterstitialAd.cancel();
        }
        // cachedAd is set before notifyAll, so loadAd returns this ad once it is woken.
        this.loader.cachedAd = facebookInterstitialAd;
        this.loader.info.log("mAdItem : " + this.loader.cachedAd);
        synchronized (this.loader.lock) {
            this.loader.lock.notifyAll();
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        long now = System.currentTimeMillis();
        // With a null adError, only the elapsed time is logged.
        if (adError != null) {
            this.loader.info.log("onError: error code:" + adError.getErrorCode() + ",error msg:" + adError.getErrorMessage() + ",loadTime:" + (now - this.loader.startTime));
        } else {
            this.loader.info.log("onError: loadTime:" + (now - this.loader.startTime));
        }
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk_returnad", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "returntime", String.valueOf(now - this.loader.startTime), "result", String.valueOf(2));
        // onError caches nothing. The woken loadAd returns cachedAd as it stands, which is null
        // unless an ad was set earlier.
        synchronized (this.loader.lock) {
            this.loader.lock.notifyAll();
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        this.loader.info.log("onInterstitialDismissed");
        if (this.loader.cachedAd != null) {
            AdListener2 adListener2 = this.loader.cachedAd.getListener();
            if (adListener2 != null) {
                // A dismissed interstitial reaches the app listener as onCancel, as an AdMob close
                // does.
                adListener2.onCancel();
            }
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        this.loader.info.log("onInterstitialDisplayed");
        // Display is reported as action 2, the same code AdMob's onAdOpened uses.
        BehaviorReporter.getInstance().report(true, "cminputbeautify_adsdk", "class", String.valueOf(this.loader.info.getTypeCode()), "value", String.valueOf(this.loader.info.getScene()), "action", String.valueOf(2));
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        this.loader.info.log("onLoggingImpression");
    }
}
