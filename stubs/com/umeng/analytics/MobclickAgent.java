/* Stand-in for the Umeng analytics SDK: not the real library. Every call does nothing. */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    private MobclickAgent() {
    }

    /**
     * Drops the event, unlike Umeng, which records it for upload.
     */
    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
