package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

/**
 * Holds a loaded Facebook interstitial until it is shown.
 */
public class FacebookInterstitialAd
extends CachedAd {
    public InterstitialAd interstitialAd;

    public FacebookInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void show(AdView adView) {
        // The early failure paths call the listener without a null check; the later path does
        // check.
        if (this.isCancelled()) {
            this.info.log("ad cancel");
            this.listener.onFailed();
            return;
        }
        if (this.isExpired()) {
            this.info.log("ad expire");
            this.listener.onFailed();
            return;
        }
        this.info.log("show");
        // The ad is shown only when the SDK reports it loaded, yet onLoaded fires either way.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        }
        if (this.listener != null) {
            this.listener.onLoaded(null);
        }
    }
}
