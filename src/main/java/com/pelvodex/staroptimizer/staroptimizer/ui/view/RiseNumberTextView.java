/*
 * Animates the text from 0 up to a target set beforehand: withNumber stores the target and whether
 * it is whole, and setDuration sets the length. start reads both at call time to build the
 * animator. Each frame rewrites the text, and the end listener, if any, is called when the
 * animation finishes.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * TextView that counts up from 0 to a number over a duration.
 */
public class RiseNumberTextView extends TextView implements IRiseNumber {
    private float number;
    private boolean isInt;
    /**
     * Used when setDuration is never called.
     */
    private long duration = 1000;
    private EndListener mEndListener;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        // A whole target animates ints so no decimals appear; the float field is cast back for
        // that case.
        ValueAnimator animator = isInt ? ValueAnimator.ofInt(0, (int) number) : ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                // Floats keep two decimals: 12.5 shows as 12.50.
                setText(isInt ? value.toString() : new DecimalFormat("0.00").format(value));
            }
        });
        animator.addListener(new NoOpAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Called once per start, after the last value has been shown.
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    public void withNumber(int number) {
        // The later withNumber call wins: it replaces both the target and the int-or-float choice.
        this.number = number;
        isInt = true;
    }

    @Override
    public void withNumber(float number) {
        this.number = number;
        isInt = false;
    }

    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void setOnEndListener(EndListener callback) {
        mEndListener = callback;
    }

    public interface EndListener {
        void onEndFinish();
    }
}
