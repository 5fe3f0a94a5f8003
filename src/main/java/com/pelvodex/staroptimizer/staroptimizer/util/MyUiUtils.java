/*
 * Converts dp to pixels by the display density; adding 0.5 before truncating rounds positive
 * values to the nearest pixel.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import android.content.Context;

public class MyUiUtils {
    /**
     * dp to whole pixels, rounded: 30dp at density 3 gives 90.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
