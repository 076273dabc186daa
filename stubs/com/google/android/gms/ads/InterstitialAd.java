/*
 * Stand-in for the Google Mobile Ads SDK (no ad service is reached): a load with an ad unit id
 * fills on the main looper with a test ad naming that id; show() starts AdActivity with it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class InterstitialAd {

    /** The ad that AdActivity shows. */
    static InterstitialAd shown;

    private final Context context;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // With no ad unit id this stub reports no fill, unlike the Google Mobile Ads SDK,
            // which throws IllegalStateException.
            loaded = !TextUtils.isEmpty(adUnitId);
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown = this;
        loaded = false;
        context.startActivity(new Intent(context, AdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    String getText() {
        return "Test ad " + adUnitId;
    }

    Uri getLink() {
        return Uri.parse("https://ads.example/click?id=" + Uri.encode(adUnitId));
    }
}
