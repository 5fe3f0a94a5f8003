/* Stand-in for the Facebook Audience Network SDK: not the real library. */
package com.facebook.ads;

/**
 * Callbacks for a Facebook ad.
 */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
