/*
 * Converts dp and sp values to pixels using the passed Resources' display metrics.
 */
package com.mellador.sercurity.util;

import android.content.res.Resources;

public class ViewUtils {

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // Adding 0.5 makes a later int cast round, e.g. density 1.5 and 3 dp gives 4.5 + 0.5 =
        // 5.0.
        return  dp * scale + 0.5f;
    }


    public static float sp2px(Resources resources, float sp){
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return  sp * scale;
    }
}
