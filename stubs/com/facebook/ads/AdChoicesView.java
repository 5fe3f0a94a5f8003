/* Stand-in for the Facebook Audience Network SDK: not the real library. Shows nothing. */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * An empty view standing where the AdChoices icon would go.
 */
public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
