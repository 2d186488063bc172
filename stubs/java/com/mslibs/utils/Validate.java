// Stand-in for mslibs com.mslibs.utils.Validate (own-vendor library, not served): dp to pixel conversion.
package com.mslibs.utils;

import android.content.Context;

public class Validate {

    /** Converts dp to whole pixels with the screen density, rounded. */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
