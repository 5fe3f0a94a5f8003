/*
 * Draws a white 3 px arc that grows clockwise from the 3 o'clock position inside a fixed box from
 * 7 to 40 dp. setStart launches a worker thread that adds 3 degrees every 20 ms and posts to the
 * handler, whose invalidate redraws the arc on the UI thread with the new sweep.
 */
package com.pelvodex.staroptimizer.staroptimizer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.pelvodex.staroptimizer.staroptimizer.util.MyUiUtils;

/**
 * 描述：圆圈渲染
 */
public class CicleRollView extends View {
    private Paint mPaint = new Paint();
    private Context context;
    private int percentage_cicle;
    /**
     * Cleared by the worker once the sweep reaches 360; nothing shown sets it back, so a later
     * setStart starts a thread that exits at once.
     */
    private boolean isRoolTure = true;

    /**
     * Tied to the constructing thread's looper, normally the UI thread, so the redraw happens
     * there rather than on the worker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            invalidate();

        }
    };

    public CicleRollView(Context context) {
        this(context, null);
    }

    public CicleRollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        mPaint.setColor(Color.WHITE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(3f);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCicle(canvas, percentage_cicle);
    }

    void drawCicle(Canvas canvas, int percentage_cicle) {
        RectF oval = new RectF();
        oval.left = MyUiUtils.dp2px(context, 7);
        oval.top = MyUiUtils.dp2px(context, 7);
        oval.right = MyUiUtils.dp2px(context, 40);
        oval.bottom = MyUiUtils.dp2px(context, 40);
        // With sweep 0, before setStart, nothing visible is drawn; a sweep of 360 or more draws
        // the full circle.
        canvas.drawArc(oval, 0, percentage_cicle, false, mPaint);
    }

    public void setStart() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRoolTure) {
                    // The check runs before the increment: at 360 the flag clears, the sweep still
                    // rises to 363 and one last redraw is posted, after about 121 steps of 20 ms,
                    // roughly 2.4 s.
                    if (percentage_cicle >= 360) {
                        isRoolTure = false;
                    }
                    percentage_cicle += 3;
                    try {
                        Thread.sleep(20);
                        handler.sendEmptyMessageDelayed(0, 0);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
