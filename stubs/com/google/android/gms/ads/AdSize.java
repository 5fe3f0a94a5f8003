/* Stand-in for the Google Mobile Ads (AdMob) SDK: not the real library. */
package com.google.android.gms.ads;

/**
 * An ad size in dp.
 */
public class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
