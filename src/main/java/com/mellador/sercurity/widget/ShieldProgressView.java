/*
 * Shows a shield that fills from the bottom as progress rises from 0 to 100. setProgress stores
 * the value and requests a redraw, and onMeasure caches the size the parent offers. onDraw centers
 * three drawables at their intrinsic sizes: it draws the empty outline in full, then the fill and
 * a line drawable clipped to the lower part of the view.
 */
package com.mellador.sercurity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.mellador.sercurity.R;

/**
 * Shield progress view
 */
public class ShieldProgressView extends View {
    /**
     * Created by every constructor, and onDraw needs all three.
     */
    private Drawable mEmptyShield;
    private Drawable mShieldLine;
    private Drawable mFullShield;
    private int width, height;
    private int mProgress = 0;
    private Runnable mCallback;

    private void initResource(Context context) {
        // getDrawable with a theme argument exists only from Lollipop on, so older versions use
        // the one-argument form. Both branches load the same three resources.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mEmptyShield = context.getResources().getDrawable(R.drawable.ic_shield_empty, null);
            mFullShield = context.getResources().getDrawable(R.drawable.ic_shield, null);
            mShieldLine = context.getResources().getDrawable(R.drawable.line_shield, null);
        } else {
            mEmptyShield = context.getResources().getDrawable(R.drawable.ic_shield_empty);
            mFullShield = context.getResources().getDrawable(R.drawable.ic_shield);
            mShieldLine = context.getResources().getDrawable(R.drawable.line_shield);
        }
    }

    public ShieldProgressView(Context context) {
        super(context);
        initResource(context);
    }

    public ShieldProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResource(context);
    }

    public ShieldProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initResource(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes come from the measure specs, not from the measured result; onDraw uses them
        // both for centering and for the clip height.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Progress 0–100 maps to a clip whose top rises from the bottom. With height 200 and
        // progress 25, top is 150 and only the lowest 50px of the fill and line are drawn. The
        // empty outline is drawn whole, before the clip.
        float ratio = mProgress / 100f;
        int top = height - (int)(ratio * height);
        mEmptyShield.setBounds(width / 2 - mEmptyShield.getIntrinsicWidth() / 2, height / 2 - mEmptyShield.getIntrinsicHeight() / 2,
                width / 2 + mEmptyShield.getIntrinsicWidth() / 2, height / 2 + mEmptyShield.getIntrinsicHeight() / 2);
        mEmptyShield.draw(canvas);

        // Drawing is limited to the band from top down to the bottom edge. The clip stays in
        // effect for the rest of this draw, so the line below is held to the same band.
        canvas.clipRect(0, top, width, height);
        mFullShield.setBounds(width / 2 - mFullShield.getIntrinsicWidth() / 2, height / 2 - mFullShield.getIntrinsicHeight() / 2,
                width / 2 + mFullShield.getIntrinsicWidth() / 2, height / 2 + mFullShield.getIntrinsicHeight() / 2);
        mFullShield.draw(canvas);

        canvas.clipRect(0, top, width, height);
        // The line takes the empty outline's bounds, so it lines up with the outline rather than
        // with the fill.
        mShieldLine.setBounds(width / 2 - mEmptyShield.getIntrinsicWidth() / 2, height / 2 - mEmptyShield.getIntrinsicHeight() / 2,
                width / 2 + mEmptyShield.getIntrinsicWidth() / 2, height / 2 + mEmptyShield.getIntrinsicHeight() / 2);
        mShieldLine.draw(canvas);
    }


    public void setEndAnimationCallback(Runnable callback) {
        mCallback = callback;
    }

    /**
     * Only the stored value changes and no redraw is requested, so the empty fill appears on the
     * view's next draw.
     */
    public void reset() {
        mProgress = 0;
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }
}
