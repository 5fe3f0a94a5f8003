/* Stand-in for the Google Mobile Ads (AdMob) SDK: not the real library.
   Answers "no fill" (error code 3); nothing goes to a network. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * An empty view whose loadAd posts onAdFailedToLoad(3) to the main looper.
 */
public class NativeExpressAdView extends FrameLayout {
    private AdListener adListener;

    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Releases the view: a pending answer reaches no listener. */
    public void destroy() {
        adListener = null;
    }

    /**
     * There is no check here that a size and unit id were set; the SDK's loadAd throws
     * IllegalStateException without them.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read at run time: the screens set the listener after calling loadAd.
                AdListener current = adListener;
                if (current != null) {
                    current.onAdFailedToLoad(3);
                }
            }
        });
    }
}
