/*
 * Converts dp to pixels, rounding to the nearest pixel: 3 dp at density 1.5 gives 5.
 */
package com.ixberia.app.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2Px(Context context, float dp) {
        // Adding 0.5 before the cast truncates makes the result round: 10 dp at density 1.5 gives
        // 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
