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
        // The listener may be unset, so each path checks it.
        if (this.isCancelled()) {
            this.info.log("ad cancel");
            if (this.listener != null) {
                this.listener.onFailed();
            }
            return;
        }
        if (this.isExpired()) {
            this.info.log("ad expire");
            if (this.listener != null) {
                this.listener.onFailed();
            }
            return;
        }
        this.info.log("show");
        // The ad is shown only when the SDK reports it loaded; otherwise the listener hears of a
        // failure.
        if (this.interstitialAd != null && this.interstitialAd.isAdLoaded()) {
            this.interstitialAd.show();
        } else if (this.listener != null) {
            this.listener.onFailed();
            return;
        }
        if (this.listener != null) {
            this.listener.onLoaded(null);
        }
    }
}
