/*
 * Loads one AdMob interstitial for an AdInfo and hands it back synchronously. The constructor
 * posts AdMobLoadTask so the SDK object is created and wired on the handler's thread. loadAd then
 * posts AdMobRequestTask and blocks on lock until AdMobListener fills cachedAd and notifies, or
 * until five seconds pass. cancel marks the loader cancelled and detaches the SDK listener.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobInterstitialLoader
extends AdLoader {
    InterstitialAd interstitialAd;
    Object lock = new Object();
    AdListener adListener = new AdMobListener(this);

    public AdMobInterstitialLoader(Context context, AdInfo adInfo) {
        super(context);
        this.info = adInfo;
        this.handler.post(new AdMobLoadTask(this, context, adInfo));
    }

    @Override
    public void cancel() {
        // interstitialAd is set by the posted AdMobLoadTask, so it is still null when cancel comes
        // before that task has run.
        super.cancel();
        if (this.interstitialAd != null) {
            this.interstitialAd.setAdListener(null);
        }
    }

    @Override
    CachedAd loadAd() {
        CachedAd cachedAd;
        // An empty or null placement id fails at once. The listener's failure path logs, reports
        // result 2 and notifies, and null is returned without posting a request or waiting.
        if (TextUtils.isEmpty(this.info.placementId)) {
            this.adListener.onAdFailedToLoad(-1);
            cachedAd = null;
        } else {
            this.handler.post(new AdMobRequestTask(this));
            // Wait up to five seconds for the listener to report a result
            try {
                synchronized (this.lock) {
                    this.lock.wait(5000);
                }
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                this.info.log("InterruptedException");
                Thread.currentThread().interrupt();
            }
            // A null cachedAd after the wait covers both a reported failure and a timeout; either
            // way null is returned.
            if (this.cachedAd == null) {
                this.info.log("out time 5 seconds, future cancel, load ad failure(please reference to onAdFailedToLoad msg)");
            }
            cachedAd = this.cachedAd;
        }
        return cachedAd;
    }

}
