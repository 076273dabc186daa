package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps a loaded AdMob interstitial for later display.
 */
public class AdMobInterstitialAd
extends CachedAd {
    public InterstitialAd interstitialAd;

    public AdMobInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void show(AdView adView) {
        // Cancelled or expired ads call onFailed without a null check, so the listener must be
        // set.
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
        // onLoaded is still reported when the SDK says the ad is not loaded and nothing is shown.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
        if (this.listener != null) {
            this.listener.onLoaded(null);
        }
    }
}
