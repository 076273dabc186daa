/*
 * Abstract FrameLayout every ad template extends; FbNativeCachedAd.show fills it from a Facebook
 * NativeAd through these setters, then binds the ad and attaches the listener.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.ads.NativeAd;

/**
 * description:用于加载Ad实体类的View,任何广告模板都需要继承此类
 */
public abstract class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }
    abstract void setBody(String text);
    abstract void setAction(String text);
    abstract void setIcon(NativeAd nativeAd);
    abstract void setMediaView(NativeAd nativeAd);
    abstract void setTitle(String text);
    abstract void setListener(AdListener2 l);
    abstract void bindNativeAd(NativeAd nativeAd);
    public abstract void reset();
}
