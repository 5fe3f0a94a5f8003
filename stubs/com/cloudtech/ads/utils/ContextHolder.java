/* Stand-in for the CloudTech ads SDK: not the real library. */
package com.cloudtech.ads.utils;

import android.content.Context;

/**
 * Holds the application context given to CTService.init; null before that.
 */
public class ContextHolder {
    private static volatile Context context;

    private ContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        ContextHolder.context = context;
    }
}
