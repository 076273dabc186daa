/*
 * Runnable that closes the given AdMobAdMainActivity by calling its finish method each time it
 * runs.
 */
package cmcm.com.keyboard.themeapk.ad;

class AdActivityFinisher
implements Runnable {
    final AdMobAdMainActivity activity;

    AdActivityFinisher(AdMobAdMainActivity adMobAdMainActivity) {
        this.activity = adMobAdMainActivity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
