/*
 * Receives an ad's outcome: failed, loaded into an AdView, closed or cancelled.
 */
package cmcm.com.keyboard.themeapk.ad;

/**
 * 广告加载的回调类
 */
public interface AdListener2 {

    void onFailed();
    void onLoaded(AdView adView);
    void onClosed();
    void onCancel();
}
