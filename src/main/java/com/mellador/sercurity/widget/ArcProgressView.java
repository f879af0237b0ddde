/*
 * Draws a gauge whose arcs and texts are worked out from the view's current size on each draw.
 * Each setter stores its value and calls invalidate(), so a change shows on the next draw and
 * callers never draw it themselves.
 */
package com.mellador.sercurity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Gauge that draws an arc for its progress (0-100) over a grey track, with the percent in the
 * middle and the info text below it.
 */
public class ArcProgressView extends View {
    /**
     * The 90-degree gap sits at the bottom: the arc starts at 135 degrees, clockwise from three
     * o'clock, and sweeping 270 degrees ends at 45 degrees.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private int mProgress;
    private String mInfoText = "";

    public ArcProgressView(Context context) {
        this(context, null);
    }

    public ArcProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeWidth(10 * density);
        mTrackPaint.setColor(Color.LTGRAY);
        // Copies the stroke style and width from the track so both arcs line up exactly; only the
        // colour differs.
        mArcPaint.set(mTrackPaint);
        mArcPaint.setColor(Color.rgb(30, 136, 229));
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * density);
    }

    /** Values outside 0-100 are clamped. */
    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setInfoText(String infoText) {
        mInfoText = infoText == null ? "" : infoText;
        invalidate();
    }

    /** Back to an empty gauge with no info text. */
    public void reset() {
        mProgress = 0;
        mInfoText = "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so insetting the square by one full stroke
        // width keeps the stroke inside the view.
        float inset = mTrackPaint.getStrokeWidth();
        // For a 200 x 300 view at density 1, inset is 10 and size is 200 - 20 = 180, so the square
        // sits at left 10 and top 60.
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
        mBounds.set(left, top, left + size, top + size);
        canvas.drawArc(mBounds, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        // At progress 50 the sweep is 270 * 50 / 100 = 135 degrees; at 0 it is 0, leaving only the
        // grey track.
        canvas.drawArc(mBounds, START_ANGLE, SWEEP_ANGLE * mProgress / 100f, false, mArcPaint);
        canvas.drawText(mProgress + "%", mBounds.centerX(), mBounds.centerY(), mTextPaint);
        // drawText places the baseline at y, so the info line sits one and a half text heights
        // below the percent's baseline.
        canvas.drawText(mInfoText, mBounds.centerX(), mBounds.centerY() + mTextPaint.getTextSize() * 1.5f, mTextPaint);
    }
}
