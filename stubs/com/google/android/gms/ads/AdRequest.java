/* Stand-in for the Google Mobile Ads (AdMob) SDK: not the real library. */
package com.google.android.gms.ads;

/**
 * An empty ad request, made with {@link Builder}.
 */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
