/*
 * Runnable that finishes the activity held by the FbCloseReceiver it was built with, reached
 * through that receiver's activity field.
 */
package cmcm.com.keyboard.themeapk.ad;

/**
 * 关闭接收器所属的Fb全屏Activity的任务
 */
class FinishFbActivityTask implements Runnable {
    final FbCloseReceiver owner;
    FinishFbActivityTask(FbCloseReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.finish();
    }
}
