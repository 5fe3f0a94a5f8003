/* Stand-in for the Facebook Audience Network SDK: not the real library.
   Answers "no fill"; nothing goes to a network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * An interstitial that never loads: loadAd posts onError with "No fill" to the main looper.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read at run time, so a listener set after loadAd still hears the failure.
                InterstitialAdListener current = listener;
                if (current != null) {
                    current.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    /**
     * Always false here, unlike the Audience Network SDK, where it turns true once onAdLoaded has
     * fired.
     */
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
