/* Stand-in for the Adjust SDK: not the real library. Every call does nothing. */
package com.adjust.sdk;

import android.app.Application;

public class Adjust {
    private Adjust() {
    }

    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume(Application application) {
    }

    public static void onPause(Application application) {
    }
}
