/* Stand-in for the Google Mobile Ads (AdMob) SDK: not the real library. */
package com.google.android.gms.ads;

/**
 * An ad size in dp.
 */
public class AdSize {
    /**
     * Both sizes are ignored here; the SDK's AdSize keeps them for getWidth and getHeight.
     */
    public AdSize(int width, int height) {
    }
}
