/*
 * Runs on the loader's handler. It creates the AdMob InterstitialAd for the given context, sets
 * its ad unit to the placement id and attaches the loader's AdMobListener. Until it runs, the
 * loader's interstitialAd is null.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

class AdMobLoadTask
implements Runnable {
    final AdMobInterstitialLoader loader;
    final Context context;
    final AdInfo info;

    AdMobLoadTask(AdMobInterstitialLoader adMobInterstitialLoader, Context context, AdInfo adInfo) {
        this.loader = adMobInterstitialLoader;
        this.context = context;
        this.info = adInfo;
    }

    @Override
    public void run() {
        this.loader.interstitialAd = new InterstitialAd(this.context);
        this.loader.interstitialAd.setAdUnitId(this.info.placementId);
        this.loader.interstitialAd.setAdListener(this.loader.adListener);
    }
}
