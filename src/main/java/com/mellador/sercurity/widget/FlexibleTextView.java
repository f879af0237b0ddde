/*
 * Draws a text view with optional small captions to the right of its main text, one near the top
 * edge and one near the bottom. Only the two-argument constructor reads both captions from XML
 * attributes and prepares the caption paint. onDraw draws the captions after the normal text, and
 * each setter replaces one caption and requests a redraw.
 */
package com.mellador.sercurity.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.mellador.sercurity.R;

/**
 * TextView with above text
 */
public class FlexibleTextView extends AppCompatTextView {
    String mAboveText, mBelowText;
    Paint mPaint = new Paint();

    public FlexibleTextView(Context context) {
        super(context);
    }

    public FlexibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.FlexibleTextView, 0, 0);
        mAboveText = typedArray.getString(R.styleable.FlexibleTextView_aboveText);
        mBelowText = typedArray.getString(R.styleable.FlexibleTextView_belowText);
        typedArray.recycle();

        // Captions use a third of the main size, so 48px text gives 16px captions. Color and
        // typeface are read only here, so later style changes to the main text do not reach the
        // captions.
        float textSize = getTextSize() / 3;
        mPaint.setTextSize(textSize);
        mPaint.setColor(getCurrentTextColor());
        mPaint.setTypeface(getTypeface());
        mPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }

    public FlexibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = mPaint.getTextSize();
        // With width 300 and main text 100 wide, x = 150 + 50 + 16 = 216, which puts the captions
        // just past the right edge of a centered main text.
        float txtWidth = getPaint().measureText(getText().toString());
        float dis = getTextSize() - getLineHeight();
        if (!TextUtils.isEmpty(mAboveText))
            canvas.drawText(mAboveText, getWidth() / 2 + txtWidth / 2 + 16, textSize - dis, mPaint);
        if (!TextUtils.isEmpty(mBelowText))
            canvas.drawText(mBelowText, getWidth() / 2 + txtWidth / 2 + 16, getHeight() + dis, mPaint);
    }

    public void setAboveText(String text) {
        mAboveText = text;
        invalidate();
    }
    public void setBelowText(String text) {
        mBelowText = text;
        invalidate();
    }
}
