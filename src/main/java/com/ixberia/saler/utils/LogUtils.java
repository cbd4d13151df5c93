/*
 * Passes debug messages to android.util.Log under the caller's tag, and warnings under the fixed
 * tag "LogUtils".
 */
package com.ixberia.saler.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }
}
