/*
 * Runnable that passes a failure to the given listener's onFailed when run, and skips the call
 * when the listener is null.
 */
package cmcm.com.keyboard.themeapk.ad;

class AdFailNotifier
implements Runnable {
    final AdManager manager;
    final AdListener2 listener;

    AdFailNotifier(AdManager adManager, AdListener2 adListener2) {
        this.manager = adManager;
        this.listener = adListener2;
    }

    @Override
    public void run() {
        if (this.listener != null) {
            this.listener.onFailed();
        }
    }
}
