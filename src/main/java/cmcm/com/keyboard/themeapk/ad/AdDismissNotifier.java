/*
 * Runnable that, when run, calls onFailed on the given listener if one was supplied, and otherwise
 * does nothing at all.
 */
package cmcm.com.keyboard.themeapk.ad;

class AdDismissNotifier
implements Runnable {
    final AdManager manager;
    final AdListener2 listener;

    AdDismissNotifier(AdManager adManager, AdListener2 adListener2) {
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
