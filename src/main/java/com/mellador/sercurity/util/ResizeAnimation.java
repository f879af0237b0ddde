/*
 * Animates a view's layout height from its current value to a target by rewriting
 * LayoutParams.height each frame and requesting layout.
 */
package com.mellador.sercurity.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    View view;
    int endH;
    int startH;
    int diff;

    public ResizeAnimation(View view, int H) {
        this.view = view;
        // The start is read once here, so the height should already be a pixel value; MATCH_PARENT
        // or WRAP_CONTENT would start from -1 or -2.
        this.startH = view.getLayoutParams().height;
        this.endH = H;
        diff =  endH - startH;
    }


    @Override
    public boolean willChangeBounds() {
        return true;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // With start 100, target 300 and interpolated time 0.25, height becomes 100 + 50 = 150.
        view.getLayoutParams().height = startH + (int) ((diff) * interpolatedTime);
        view.requestLayout();
    }


    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }
}
