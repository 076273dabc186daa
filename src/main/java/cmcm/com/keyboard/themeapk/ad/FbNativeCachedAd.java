/*
 * CachedAd holding a Facebook NativeAd: show reports onFailed when the ad was cancelled or is more
 * than an hour old, and otherwise copies the ad's call to action, title, body, icon and media into
 * the given AdView, binds the ad, passes on the listener and calls onLoaded.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.facebook.ads.NativeAd;

/**
 * Description:用于缓存Fb的NativeAd实例的类
 */

public class FbNativeCachedAd extends CachedAd {

    private NativeAd nativeAd;
    public FbNativeCachedAd(Context context) {
        super(context);
    }

    @Override
    public void show(AdView adView) {

        // 如果该FbNativeAd实例被取消,在加载成功后不可展示,执行加载失败的回调
        if (isCancelled()) {
            // 加载成功而实体广告取消
            info.log("ad cancel");
            // With no listener the failure is only logged.
            if (this.listener != null) {
                this.listener.onFailed();
            }
        }else if (isExpired()) {
            // 加载成功但广告过期
            info.log("ad expire");
            if (this.listener != null) {
                this.listener.onFailed();
            }
        } else {
            // 把加载到的广告信息传递到自定义的AdView的模板界面上
            String title = nativeAd.getAdTitle();
            info.log("show,title:" + title);
            String body = nativeAd.getAdBody();
            adView.setAction(nativeAd.getAdCallToAction());
            adView.setTitle(title);
            adView.setBody(body);
            adView.setIcon(nativeAd);
            adView.setMediaView(nativeAd);
            adView.bindNativeAd(nativeAd);
            adView.setListener(listener);
            // Unlike the failure branches this call has no null check, so this branch needs a
            // listener to have been set.
            this.listener.onLoaded(adView);
        }
    }
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
