/*
 * Loads one Facebook native ad for an AdInfo and returns it synchronously, following the same
 * pattern as the interstitial loaders. The constructor posts FacebookNativeLoadTask to create the
 * SDK object. loadAd posts FacebookNativeRequestTask and blocks on lock for up to five seconds
 * until the listener notifies. The result is whatever cachedAd holds at that point.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

public class FacebookNativeLoader
extends AdLoader {
    NativeAd nativeAd;
    Object lock = new Object();
    AdListener adListener = new FacebookNativeListener(this);

    public FacebookNativeLoader(Context context, AdInfo adInfo) {
        super(context);
        this.info = adInfo;
        this.handler.post(new FacebookNativeLoadTask(this, context, adInfo));
    }

    @Override
    public void cancel() {
        super.cancel();
        // The listener is detached before destroy; nativeAd is null until the posted load task has
        // run.
        if (this.nativeAd != null) {
            this.nativeAd.setAdListener(null);
            this.nativeAd.destroy();
        }
    }

    @Override
    protected CachedAd loadAd() {
        CachedAd cachedAd;
        // An empty placement id goes to the listener's onError as error -1, and null is returned
        // at once with no request posted.
        if (TextUtils.isEmpty(this.info.placementId)) {
            this.adListener.onError(null, new AdError(-1, "placement id is empty."));
            cachedAd = null;
        } else {
            this.handler.post(new FacebookNativeRequestTask(this));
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
            // A null cachedAd after the wait means failure or timeout; it is logged and returned
            // as null.
            if (this.cachedAd == null) {
                this.info.log("out time 5 seconds, future cancel, load ad failure(please reference to onError msg)");
            }
            cachedAd = this.cachedAd;
        }
        return cachedAd;
    }

}
