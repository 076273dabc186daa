/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): shows the
 * interstitial; a tap opens the ad's link, Back dismisses it.
 */
package com.facebook.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AudienceNetworkActivity extends Activity implements View.OnClickListener {

    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.shown;
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        // This stub shows only a text naming the placement id, where the real SDK shows the ad's
        // creative fetched from Audience Network.
        text.setText("Test ad " + ad.placementId);
        text.setOnClickListener(this);
        setContentView(text);
        if (ad.adListener != null) {
            ad.adListener.onInterstitialDisplayed(ad);
            ad.adListener.onLoggingImpression(ad);
        }
    }

    @Override
    public void onClick(View v) {
        if (ad.adListener != null) {
            ad.adListener.onAdClicked(ad);
        }
        startActivity(new Intent(Intent.ACTION_VIEW, NativeAd.link(ad.placementId)));
    }

    @Override
    public void onBackPressed() {
        if (ad.adListener != null) {
            ad.adListener.onInterstitialDismissed(ad);
        }
        super.onBackPressed();
    }
}
