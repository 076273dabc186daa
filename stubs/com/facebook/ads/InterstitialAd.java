/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): a load with a
 * placement id fills on the main looper with a test ad naming that id; show() starts
 * AudienceNetworkActivity with it.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd implements Ad {

    /** The ad that AudienceNetworkActivity shows. */
    static InterstitialAd shown;

    private final Context context;
    final String placementId;
    InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Any non-empty id fills here; the Audience Network SDK requests an ad from the
            // network.
            loaded = !TextUtils.isEmpty(placementId);
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded(this);
            } else {
                adListener.onError(this, new AdError(AdError.NO_FILL, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        shown = this;
        loaded = false;
        context.startActivity(new Intent(context, AudienceNetworkActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
