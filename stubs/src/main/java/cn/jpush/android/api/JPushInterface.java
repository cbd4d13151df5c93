// Stand-in for cn.jpush.android.api.JPushInterface (JPush Android client, not served by any registry here).
// There is no push server: init registers with nothing and the registration id stays empty, which is what
// the real client answers before it has registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
