/*
 * Converts dp to pixels using the context's display density.
 */
package com.ht.adsdk.core.utils;

import android.content.Context;

public class HTUIUtils {
    private HTUIUtils() {
    }

    // dp 转 px
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // The +0.5 rounds to nearest: 2.5 dp at density 3 gives 7.5 + 0.5, which casts to 8 px.
        return (int) (dp * density + 0.5f);
    }
}
