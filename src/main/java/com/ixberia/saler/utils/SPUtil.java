package com.ixberia.saler.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixberia.saler.base.Constant;
import com.ixberia.saler.base.bean.User;

/**
 * Shared preferences of the app. The logged-in user is kept as JSON under "user", with its
 * session id under "session_id", where the requests read it.
 */
public class SPUtil {

    private static final String SP_NAME = "saler";
    private static final String KEY_USER = "user";

    private static SharedPreferences getSP(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(Context context, String key) {
        return getSP(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        getSP(context).edit().putString(key, value).apply();
    }

    /**
     * A Long is stored as a long, anything else as its text.
     */
    public static void put(Context context, String key, Object value) {
        if (value instanceof Long) {
            getSP(context).edit().putLong(key, (Long) value).apply();
        } else {
            putString(context, key, String.valueOf(value));
        }
    }

    /**
     * 0 when the key is absent.
     */
    public static long getLong(Context context, String key) {
        return getSP(context).getLong(key, 0);
    }

    /**
     * null when no user is stored.
     */
    public static User getUser(Context context) {
        return new Gson().fromJson(getString(context, KEY_USER), User.class);
    }

    public static void saveUser(Context context, User user) {
        SharedPreferences.Editor editor = getSP(context).edit()
                .putString(KEY_USER, new Gson().toJson(user))
                .putString(Constant.User.SESSION_ID, user.getSessionId());
        if (user.getMemberInfo() != null) {
            editor.putString(Constant.User.USER_PHONE, user.getMemberInfo().getPhone_num());
        }
        editor.apply();
    }

    public static void clearUser(Context context) {
        getSP(context).edit()
                .remove(KEY_USER)
                .remove(Constant.User.SESSION_ID)
                .remove(Constant.User.USER_PHONE)
                .remove(Constant.User.PORTRAIT)
                .apply();
    }
}
