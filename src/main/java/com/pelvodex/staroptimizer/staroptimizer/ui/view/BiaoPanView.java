/*
 * Draws a 220 dp square dial of 72 tick marks, 5 degrees apart, and animates a green sweep across
 * them. setIndex or goon_biaopan starts a worker thread that, every 50 ms, reports a percentage to
 * the listener, advances item_index and posts to the handler, which invalidates the view on the UI
 * thread. onDraw paints all ticks black, then the first item_index ticks green. Once item_index
 * passes num, onDraw ends the run by clearing isRun and calling onBiaoPanEnd. A listener must be
 * set before either starter is called.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.pelvodex.staroptimizer.staroptimizer.util.MyUiUtils;

public class BiaoPanView extends View {
    private static final String TAG = "BiaoPanView";
    private Paint mPaint;
    private int item_index = 0;
    private int width;
    private int height;
    private int padding;
    private int unit_height;
    /**
     * Volatile because the worker thread reads it while the UI thread clears it in onDraw or
     * onDetachedFromWindow.
     */
    private volatile boolean isRun = true;
    BiaoPanListener biaoPanListener;
    /**
     * Tick count after which the sweep ends; setIndex sets it and goon_biaopan resets it to 72.
     */
    private int num = 72;


    /**
     * Built on the thread that constructs the view, normally the UI thread, so invalidate runs
     * there rather than on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            invalidate();
        }

    };

    public BiaoPanView(Context context) {
        this(context, null);
    }

    public BiaoPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
        // Width and height are both fixed at 220 dp; the rotation pivot uses width for both axes,
        // which works only while they are equal.
        width = MyUiUtils.dp2px(context, 220);
        height = MyUiUtils.dp2px(context, 220);
        padding = MyUiUtils.dp2px(context, 5);
        unit_height = MyUiUtils.dp2px(context, 18);
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setStrokeWidth(10f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawScale(canvas);

        // Order matters: the black pass rotates 72 times 5 = 360 degrees, back to the start, so
        // the green pass begins on the same top tick and overlays it.
        drawScale(canvas, item_index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and always reports the fixed 220 dp square.
        setMeasuredDimension(width, height);
    }

    private void drawCircle(Canvas canvas) {
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(width / 2, height / 2, width / 2 - padding,
                mPaint);
    }

    private void drawScale(Canvas canvas) {

        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 72; i++) {
            // Each tick is a vertical line at the top, running down by unit_height from padding,
            // placed padding to the left of the center line; each rotation moves the next tick 5
            // degrees clockwise.
            canvas.drawLine(width / 2 - padding, padding, width / 2 - padding,
                    padding + unit_height, mPaint);
            canvas.rotate(5, width / 2, width / 2);
        }

    }

    private void drawScale(Canvas canvas, int index) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#85CD01"));
        // Draws index ticks; past 72, the extra ticks go round again over ticks that are already
        // green.
        for (int i = 0; i < index; i++) {
            canvas.drawLine(width / 2 - padding, padding, width / 2 - padding,
                    padding + unit_height, mPaint);
            canvas.rotate(5, width / 2, width / 2);
        }
        // The end is detected while drawing: once item_index exceeds num, the loop stops and
        // onBiaoPanEnd runs once on the UI thread. The listener must be set before starting.
        if (index > num && isRun) {
            isRun = false;
            biaoPanListener.onBiaoPanEnd();
        }
    }

    public void setIndex(int num) {
        this.num = num;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(50);
                        // Integer math: item_index 0 gives -100/72 = -1, 37 gives 36*100/72 = 50,
                        // and 73 gives 72*100/72 = 100 just before item_index becomes 73; with num
                        // 72, the draw at 73 ends the run, so 100 is the last value reported.
                        int current_index = (item_index - 1) * 100 / 72;
                        // setCurrentNum runs on this worker thread, not on the UI thread.
                        biaoPanListener.setCurrentNum(current_index);
                        item_index++;
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A dial that leaves the screen before its end stops its thread here.
        isRun = false;
    }

    public interface BiaoPanListener {
        void onBiaoPanEnd();

        void setCurrentNum(int index);
    }

    public void setOnBiaoPanListener(BiaoPanListener biaoPanListener) {
        this.biaoPanListener = biaoPanListener;
    }

    public void goon_biaopan() {
        // Continues from the current item_index rather than from zero. Example: after setIndex(36)
        // stops once item_index passes 36, this resumes the sweep, and onBiaoPanEnd fires a second
        // time when item_index passes 72.
        num = 72;
        isRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(50);
                        int current_index = (item_index - 1) * 100 / 72;
                        biaoPanListener.setCurrentNum(current_index);
                        item_index++;
                        handler.sendEmptyMessage(0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }


}
