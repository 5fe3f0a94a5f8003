/*
 * Implements every CTAdEventListener callback as an empty method, so a subclass overrides only the
 * events it handles; success, failure, click and close events it leaves alone are ignored.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.core.CTNative;

/**
 * CloudTech ad listener with no-op callbacks; the screens override the ones they need.
 */
public class StarCloudListener implements CTAdEventListener {

    @Override
    public void onAdviewGotAdSucceed(CTNative result) {
    }

    @Override
    public void onAdviewGotAdFail(CTNative result) {
    }

    @Override
    public void onAdviewClicked(CTNative result) {
    }

    @Override
    public void onAdviewClosed(CTNative result) {
    }
}
