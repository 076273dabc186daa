/*
 * Stand-in for the Google Mobile Ads SDK (no ad service is reached): shows the interstitial; a
 * tap opens the ad's link, Back closes it.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdActivity extends Activity implements View.OnClickListener {

    private InterstitialAd ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = InterstitialAd.shown;
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(ad.getText());
        text.setOnClickListener(this);
        setContentView(text);
        if (ad.getAdListener() != null) {
            ad.getAdListener().onAdOpened();
        }
    }

    @Override
    public void onClick(View v) {
        if (ad.getAdListener() != null) {
            ad.getAdListener().onAdLeftApplication();
        }
        startActivity(new Intent(Intent.ACTION_VIEW, ad.getLink()));
    }

    @Override
    public void onBackPressed() {
        if (ad.getAdListener() != null) {
            ad.getAdListener().onAdClosed();
        }
        super.onBackPressed();
    }
}
