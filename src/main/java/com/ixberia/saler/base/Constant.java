/*
 * Shared app-wide constants: a download directory path on external storage, string keys for user,
 * location and order values, and a login check that counts any stored user object as signed in.
 */
package com.ixberia.saler.base;

import android.os.Environment;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.utils.SPUtil;

import java.io.File;

public class Constant {

    /**
     * Built once when the class loads, from the external storage root plus gantan and download
     * folders. It ends with a separator, so a file name can be appended directly.
     */
    public static final String DEFAULT_SAVE_FILE_PATH = Environment.getExternalStorageDirectory()
            + File.separator + "gantan" + File.separator + "download" + File.separator;

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * True when SPUtil returns a user for the application instance. No session value is checked
     * here.
     */
    public static boolean logined() {
        return SPUtil.getUser(MyApplication.getInstance()) != null;
    }

    public static class User {

        public static final String PORTRAIT = "portrait";
        public static final String USER_NAME = "user_name";
        public static final String NICK_NAME = "nick_name";
        public static final String SESSION_ID = "session_id";
        public static final String USER_PHONE = "user_phone";
        public static final String USER_ID = "user_id";
    }

    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String COUNTY = "county";
    public static final String ADDRESS = "address";

    public static final String ORDER_ID_TO_PAY = "order_id";

}
