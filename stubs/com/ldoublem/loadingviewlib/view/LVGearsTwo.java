/*
 * Small working replacement for the loading-view library's two-gear animation, which can't be had
 * here: two meshing gears in the set colour that turn for the given time until stopAnim.
 */
package com.ldoublem.loadingviewlib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class LVGearsTwo extends View {
    private static final int TEETH = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    private float mAngle;

    public LVGearsTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    public void setViewColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /** Turns the gears one full round over the given milliseconds. */
    public void startAnim(int time) {
        stopAnim();
        mAnimator = ValueAnimator.ofFloat(0f, 360f);
        mAnimator.setDuration(time);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mAngle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    public void stopAnim() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = Math.min(getWidth(), getHeight()) / 4f;
        // The second gear sits down and to the right of the first and turns the other way.
        drawGear(canvas, r * 1.5f, r * 1.5f, r, mAngle);
        drawGear(canvas, r * 2.9f, r * 2.9f, r * 0.7f, -mAngle * 1.4f + 360f / TEETH / 2);
    }

    private void drawGear(Canvas canvas, float cx, float cy, float r, float angle) {
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawCircle(cx, cy, r * 0.8f, mPaint);
        for (int i = 0; i < TEETH; i++) {
            canvas.drawRect(cx - r * 0.15f, cy - r, cx + r * 0.15f, cy - r * 0.7f, mPaint);
            canvas.rotate(360f / TEETH, cx, cy);
        }
        canvas.restore();
    }
}
