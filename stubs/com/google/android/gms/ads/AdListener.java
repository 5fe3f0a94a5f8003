/* Stand-in for the Google Mobile Ads (AdMob) SDK: not the real library. */
package com.google.android.gms.ads;

/**
 * Callbacks for an AdMob ad. Every method is empty; callers override what they need.
 */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
