/* Stand-in for the Adjust SDK: not the real library. Nothing is tracked or sent. */
package com.adjust.sdk;

import android.content.Context;

/**
 * Adjust settings; only kept, never used.
 */
public class AdjustConfig {
    private final Context context;
    private final String appToken;
    private final String environment;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
