/*
 * Runnable that shows the given cached ad in the given AdView by calling its show method when run.
 */
package cmcm.com.keyboard.themeapk.ad;

class AdShowTask
implements Runnable {
    final AdManager manager;
    final CachedAd ad;
    final AdView adView;

    AdShowTask(AdManager adManager, CachedAd cachedAd, AdView adView) {
        this.manager = adManager;
        this.ad = cachedAd;
        this.adView = adView;
    }

    @Override
    public void run() {
        this.ad.show(this.adView);
    }
}
