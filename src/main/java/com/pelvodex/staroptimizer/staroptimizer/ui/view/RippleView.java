/*
 * Draws a translucent white circle over a button's normal content and grows it from a touch point
 * with a ValueAnimator. doClick fixes the centre and target radius, and each animation frame
 * stores the new radius and invalidates so onDraw paints it. When the animator ends, the
 * registered RippleListener, if any, is told.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Button that draws a ripple spreading from a given point and reports when it has covered the
 * view.
 */
public class RippleView extends Button {
    private Paint mPaint = new Paint();
    private float centerX;
    private float centerY;
    private float radius;
    private RippleListener rippleListener;

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 100 of 255 keeps the button's text visible through the circle.
        mPaint.setColor(Color.argb(100, 255, 255, 255));
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY, radius, mPaint);
    }

    /**
     * Starts a ripple at (x, y). It grows over 800 ms until it reaches the farthest corner, then
     * onCompelete is called.
     */
    public void doClick(int x, int y) {
        centerX = x;
        centerY = y;
        // Distance to the farthest corner, so the circle covers the whole view: in a 400x200 view
        // a click at (100, 50) uses max(100, 300) and max(50, 150), giving hypot(300, 150) ≈
        // 335.4.
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        ValueAnimator animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Storing the frame's value and invalidating makes onDraw repaint at the new size;
                // before any click the radius stays 0.
                radius = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new NoOpAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rippleListener != null) {
                    rippleListener.onCompelete();
                }
            }
        });
        animator.start();
    }

    public void setOnRippleListener(RippleListener rippleListener) {
        this.rippleListener = rippleListener;
    }

    public interface RippleListener {
        void onCompelete();
    }
}
