/* Stand-in for the Adjust SDK: not the real library. Nothing is tracked or sent. */
package com.adjust.sdk;

import android.content.Context;

/**
 * Adjust settings; never used.
 */
public class AdjustConfig {

    public AdjustConfig(Context context, String appToken, String environment) {
    }
}
