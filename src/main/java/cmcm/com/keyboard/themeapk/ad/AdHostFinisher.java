package cmcm.com.keyboard.themeapk.ad;

/**
 * Finishes the activity kept by the holder; that activity must be set when this runs.
 */
class AdHostFinisher
implements Runnable {
    final AdActivityHolder holder;

    AdHostFinisher(AdActivityHolder adActivityHolder) {
        this.holder = adActivityHolder;
    }

    @Override
    public void run() {
        this.holder.activity.finish();
    }
}
