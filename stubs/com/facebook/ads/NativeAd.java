/* Stand-in for the Facebook Audience Network SDK: not the real library.
   Answers "no fill"; nothing goes to a network. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

/**
 * A native ad that never loads: loadAd posts onError with "No fill" to the main looper.
 * The getters return null; a subclass may override them to supply content.
 */
public class NativeAd implements Ad {
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Read at run time, so a listener set after loadAd still hears the failure.
                AdListener current = listener;
                if (current != null) {
                    current.onError(NativeAd.this, new AdError());
                }
            }
        });
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public String getAdCallToAction() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    /**
     * Sets a click listener on each listed view; a click is reported to onAdClicked.
     */
    public void registerViewForInteraction(View view, List<View> clickableViews) {
        // Only click listeners are set here. The Audience Network SDK also tracks impressions of
        // the registered view, but this class never calls onLoggingImpression.
        View.OnClickListener onClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdListener current = listener;
                if (current != null) {
                    current.onAdClicked(NativeAd.this);
                }
            }
        };
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(onClick);
        }
    }

    /**
     * Nothing is downloaded: the image view is left as it is, also when the image is null.
     */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }

    /**
     * An ad image. The stand-in never produces one.
     */
    public static class Image {
    }
}
