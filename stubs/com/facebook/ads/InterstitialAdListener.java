/* Stand-in for the Facebook Audience Network SDK: not the real library. */
package com.facebook.ads;

/**
 * Callbacks for an interstitial ad.
 */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
