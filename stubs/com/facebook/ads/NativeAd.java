/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): a load with a
 * placement id fills on the main looper with a test ad whose texts name that id. The view
 * registered for it logs the impression and opens the ad's link on a tap.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class NativeAd implements Ad {

    private final String placementId;
    private AdListener adListener;
    private boolean loaded;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    static Uri link(String placementId) {
        return Uri.parse("https://ads.example/click?id=" + Uri.encode(placementId));
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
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

    public void destroy() {
        loaded = false;
    }

    public String getAdTitle() {
        return loaded ? "Test ad " + placementId : null;
    }

    public String getAdBody() {
        return loaded ? "A test ad of placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(v -> {
            if (adListener != null) {
                adListener.onAdClicked(this);
            }
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, link(placementId))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });
        // This stub logs the impression at once; the Audience Network SDK logs it once the view is
        // on screen.
        if (adListener != null) {
            adListener.onLoggingImpression(this);
        }
    }
}
