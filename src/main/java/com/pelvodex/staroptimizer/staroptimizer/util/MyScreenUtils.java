/*
 * Reads the display's width and height in pixels from the context's resources, so both reflect
 * that context's current configuration, orientation included.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import android.content.Context;

public class MyScreenUtils {
    /**
     * Display width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Display height in pixels.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
