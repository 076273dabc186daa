package cmcm.com.keyboard.themeapk.ad;

/**
 * Finishes the activity kept by the receiver; that activity must be set when this runs.
 */
class AdHostFinisher
implements Runnable {
    final AdMobCloseReceiver receiver;

    AdHostFinisher(AdMobCloseReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        this.receiver.activity.finish();
    }
}
