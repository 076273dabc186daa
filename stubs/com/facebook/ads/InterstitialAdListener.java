/*
 * Stand-in for the Facebook Audience Network SDK (no ad service is reached): an interstitial's
 * callbacks.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
