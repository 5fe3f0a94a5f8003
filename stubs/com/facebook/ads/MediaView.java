/* Stand-in for the Facebook Audience Network SDK: not the real library. Shows nothing. */
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * An empty view where the ad's media would go.
 */
public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the real view shows the ad's media.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
