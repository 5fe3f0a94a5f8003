/* Stand-in for the CloudTech ads SDK: not the real library. */
package com.cloudtech.ads.callback;

import com.cloudtech.ads.core.CTNative;

/**
 * Callbacks for a CloudTech native ad.
 */
public interface CTAdEventListener {
    void onAdviewGotAdSucceed(CTNative result);

    void onAdviewGotAdFail(CTNative result);

    void onAdviewClicked(CTNative result);

    void onAdviewClosed(CTNative result);
}
