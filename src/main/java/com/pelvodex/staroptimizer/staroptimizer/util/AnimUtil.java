/*
 * Builds and starts a one-off alpha fade on a view, using the caller's start and end values,
 * duration, repeat count and interpolator.
 */
package com.pelvodex.staroptimizer.staroptimizer.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public class AnimUtil {
    public static void setAlpha(View view, float from_num, float to_num, long time, int repeatCount,
                                Interpolator mInterpolator) {
        // Animates the view's "alpha" property by name. A repeatCount of 0 plays the fade once,
        // and ObjectAnimator.INFINITE repeats it until the animation is cancelled.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", from_num, to_num);
        objectAnimator.setDuration(time);
        objectAnimator.setInterpolator(mInterpolator);
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.start();

    }
}
