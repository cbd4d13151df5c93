/*
 * Converts dp to pixels through ScreenUtils.dp2Px.
 */
package com.ixberia.app.device;

import android.content.Context;

import com.ixberia.app.utils.ScreenUtils;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return ScreenUtils.dp2Px(context, dp);
    }
}
