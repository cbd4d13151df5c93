// Stand-in for com.bottle.log.Log (a logging library not served by any registry here): hands each
// message on to android.util.Log.
package com.bottle.log;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
