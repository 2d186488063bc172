// Stand-in for AndroidPicker (cn.qqtheme.framework) ConvertUtils (not served): dp to pixel conversion.
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    /** dp to pixels, rounded; for example 10 dp at density 3 gives 30. */
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
