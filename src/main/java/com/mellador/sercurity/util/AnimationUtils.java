/*
 * Builds ValueAnimator objects that fade a view's background from one ARGB color to another. Both
 * overloads only configure and return the animator, so the caller must call start() and can add
 * listeners or cancel it.
 */
package com.mellador.sercurity.util;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

public class AnimationUtils {

    public static ValueAnimator doAnimatorChangeColor(int fromColor, int toColor, int duration, final View... views) {
        // ArgbEvaluator blends alpha, red, green and blue separately; interpolating the packed int
        // directly would pass through unrelated colors.
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame applies the same boxed Integer color to each passed view; with no
                // views the animator still runs but changes nothing.
                for (View view : views)
                    view.setBackgroundColor((Integer) animation.getAnimatedValue());
                Log.e("AnimationUtils","add update listener");
            }
        });
        return valueAnimator;
    }

    public static ValueAnimator doAnimatorChangeColor(final View view, int duration, int fromColor, int toColor) {
        ValueAnimator valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        valueAnimator.setDuration(duration);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                view.setBackgroundColor((Integer) animation.getAnimatedValue());

            }
        });
        return valueAnimator;
    }

}
