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
        // Cancelled or expired ads call onFailed only when a listener is set.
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
        // When the SDK says the ad is not loaded, nothing is shown and onFailed is reported.
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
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
