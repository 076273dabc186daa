/*
 * Runs on the loader's handler to build the Facebook InterstitialAd for the placement id and
 * attach the loader's FacebookListener. interstitialAd stays null until then, and cancel checks
 * for that.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

class FacebookLoadTask
implements Runnable {
    final FacebookInterstitialLoader loader;
    final Context context;
    final AdInfo info;

    FacebookLoadTask(FacebookInterstitialLoader facebookInterstitialLoader, Context context, AdInfo adInfo) {
        this.loader = facebookInterstitialLoader;
        this.context = context;
        this.info = adInfo;
    }

    @Override
    public void run() {
        this.loader.interstitialAd = new InterstitialAd(this.context, this.info.placementId);
        this.loader.interstitialAd.setAdListener(this.loader.adListener);
    }
}
