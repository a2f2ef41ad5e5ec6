/*
 * Draws a white 270-degree arc and rotates it. Attaching to a window starts a runnable that
 * advances the start angle, redraws, and reposts itself every 16 ms while mRunning holds.
 * Detaching clears the flag and removes the pending tick. The view always measures as a 40 dp
 * square, whatever its parent asks.
 */
package com.sollabex.witget.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * KProgressHUD 的转圈控件：一段不断旋转的圆弧
 */
public class SpinView extends View implements Indeterminate {

    private static final long FRAME_DELAY = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private float mSpeed = 1f;
    private float mAngle;
    private boolean mRunning;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Each tick adds 6 degrees times the speed, so at speed 1 a full turn takes 60 ticks,
            // about a second at 16 ms each; the modulo keeps the angle within one turn.
            mAngle = (mAngle + 6 * mSpeed) % 360;
            invalidate();
            if (mRunning) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public SpinView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setAnimationSpeed(float scale) {
        mSpeed = scale;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the oval is inset by it so the thick
        // round-capped arc stays inside the view: at 120 px wide the stroke is 12 and the oval
        // spans 12 to 108.
        float stroke = getWidth() / 10f;
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mOval, mAngle, 270, false, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mRunning = true;
        post(mTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        mRunning = false;
        removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
