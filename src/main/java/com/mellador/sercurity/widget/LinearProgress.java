/*
 * A bare View whose three constructors all chain to the three-argument one; it draws nothing
 * beyond what View itself draws.
 */
package com.mellador.sercurity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Line progress view
 */
public class LinearProgress extends View {
    public LinearProgress(Context context) {
        this(context, null);
    }

    public LinearProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
