/* Stand-in for the CloudTech ads SDK: not the real library.
   Answers "no fill"; nothing goes to a network. */
package com.cloudtech.ads.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cloudtech.ads.callback.CTAdEventListener;
import com.cloudtech.ads.utils.ContextHolder;

/**
 * Entry point of the CloudTech SDK.
 */
public class CTService {
    private CTService() {
    }

    /**
     * Keeps the application context in {@link ContextHolder}.
     */
    public static void init(Context context, String appId) {
        Context appContext = context.getApplicationContext();
        ContextHolder.setContext(appContext != null ? appContext : context);
    }

    /**
     * Posts onAdviewGotAdFail(null) to the main looper; no ad is ever made.
     */
    public static void getNative(String slotId, boolean isLoadImage, Context context,
                                 final CTAdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdviewGotAdFail(null);
                }
            }
        });
    }
}
