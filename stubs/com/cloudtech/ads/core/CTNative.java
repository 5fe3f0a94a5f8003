/* Stand-in for the CloudTech ads SDK: not the real library. The stand-in never creates one. */
package com.cloudtech.ads.core;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An empty native ad view.
 */
public class CTNative extends FrameLayout {
    public CTNative(Context context) {
        super(context);
    }
}
