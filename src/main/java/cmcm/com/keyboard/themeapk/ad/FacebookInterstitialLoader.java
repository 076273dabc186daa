/*
 * Loads one Facebook interstitial for an AdInfo and returns it synchronously. The constructor
 * posts FacebookLoadTask so the SDK object is created on the handler. loadAd posts
 * FacebookRequestTask and waits on lock for up to five seconds, until FacebookListener sets
 * cachedAd and notifies. cancel marks the loader cancelled, then destroys the SDK object and
 * detaches its listener once the object exists.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitialLoader
extends AdLoader {
    InterstitialAd interstitialAd;
    Object lock = new Object();
    InterstitialAdListener adListener = new FacebookListener(this);

    public FacebookInterstitialLoader(Context context, AdInfo adInfo) {
        super(context);
        this.info = adInfo;
        this.handler.post(new FacebookLoadTask(this, context, adInfo));
    }

    @Override
    public void cancel() {
        super.cancel();
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
            this.interstitialAd.setAdListener(null);
        }
    }

    @Override
    CachedAd loadAd() {
        CachedAd cachedAd;
        // An empty placement id is passed to the listener's onError as error -1, which logs,
        // reports result 2 and notifies. Null is returned without waiting.
        if (TextUtils.isEmpty(this.info.placementId)) {
            this.adListener.onError(null, new AdError(-1, "placement id is empty."));
            cachedAd = null;
        } else {
            this.handler.post(new FacebookRequestTask(this));
            long waitStart = System.currentTimeMillis();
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
            // waitEnd minus waitStart is the real time spent waiting, for example about 5000 ms
            // when no callback arrives.
            long waitEnd = System.currentTimeMillis();
            this.info.log("notify mAdItem : " + this.cachedAd);
            if (this.cachedAd == null) {
                this.info.log("out time 5 seconds, future cancel, load ad failure(please reference to onError msg)" + (waitEnd - waitStart));
            }
            cachedAd = this.cachedAd;
        }
        return cachedAd;
    }

}
