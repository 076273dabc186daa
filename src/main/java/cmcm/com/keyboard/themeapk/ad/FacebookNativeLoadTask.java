/*
 * Runs on the native loader's handler to build a Facebook NativeAd for the placement id and attach
 * the loader's listener. The loader's nativeAd is null until this runs.
 */
package cmcm.com.keyboard.themeapk.ad;

import android.content.Context;

import com.facebook.ads.NativeAd;

class FacebookNativeLoadTask
implements Runnable {
    final FacebookNativeLoader loader;
    final Context context;
    final AdInfo info;

    FacebookNativeLoadTask(FacebookNativeLoader facebookNativeLoader, Context context, AdInfo adInfo) {
        this.loader = facebookNativeLoader;
        this.context = context;
        this.info = adInfo;
    }

    @Override
    public void run() {
        this.loader.nativeAd = new NativeAd(this.context, this.info.placementId);
        this.loader.nativeAd.setAdListener(this.loader.adListener);
    }
}
