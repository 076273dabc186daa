/*
 * Runnable that finishes the given InterstitialFbActivity, which posts it 500 ms after each pause.
 */
package cmcm.com.keyboard.themeapk.ad;

/**
 * 关闭Fb全屏广告的Activity任务
 */
class FinishActivityTask implements Runnable {
    final InterstitialFbActivity activity;
    FinishActivityTask(InterstitialFbActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.finish();
    }
}
