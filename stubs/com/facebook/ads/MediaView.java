/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): the view of a native
 * ad's image; a test ad's image is one solid colour.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class MediaView extends View {

    public MediaView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
        setBackgroundColor(0xff8e24aa);
    }
}
