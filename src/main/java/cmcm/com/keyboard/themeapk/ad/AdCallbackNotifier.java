/*
 * Runnable that reports a failure by calling onFailed on the given listener; a null listener makes
 * it throw NullPointerException when run.
 */
package cmcm.com.keyboard.themeapk.ad;

class AdCallbackNotifier
implements Runnable {
    final AdManager manager;
    final AdListener2 listener;

    AdCallbackNotifier(AdManager adManager, AdListener2 adListener2) {
        this.manager = adManager;
        this.listener = adListener2;
    }

    @Override
    public void run() {
        this.listener.onFailed();
    }
}
