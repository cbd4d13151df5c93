/*
 * Static helpers that read facts about the device and the running app (manufacturer, screen size,
 * navigation bar, process state, version name, identifiers) and open the system installer for an
 * APK file. Screen width and height are read once from the default display and kept in two static
 * fields that both size getters share. The identifier helpers join platform values and hash them
 * with the private MD5 routine. The download receiver calls installApk once a finished download's
 * file exists on disk.
 */
package com.ixberia.app.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import java.io.File;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class DeviceUtils {

    /**
     * Compared with Build.MANUFACTURER through equals, which is case-sensitive, so each constant
     * must match the platform value letter for letter.
     */
    public static final String MANUFACTURER_HUAWEI = "HUAWEI";
    public static final String MANUFACTURER_SAMSUNG = "samsung";

    /**
     * Cache shared by getScreenWidth and getScreenHeight; 0 means the display has not been read
     * yet, and getDisplay fills both together.
     */
    private static int width = 0;
    private static int height = 0;

    public static boolean isSamsung() {
        return Build.MANUFACTURER.equals(MANUFACTURER_SAMSUNG);
    }

    private static boolean isHuaWei() {
        return Build.MANUFACTURER.equals(MANUFACTURER_HUAWEI);
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        // Starts at false so that a failure in the resource lookup or the reflection returns
        // whatever was found before the exception.
        boolean hasNavigationBar = false;
        try {
            Resources rs = context.getResources();
            // getIdentifier returns 0 when the framework has no such resource, so the id > 0 check
            // keeps the default false.
            int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                hasNavigationBar = rs.getBoolean(id);
            }
            // SystemProperties is not public API, so it is reached by reflection; get is static,
            // so the receiver passed to invoke is ignored.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The property overrides the resource: "1" forces false, "0" forces true, and any
            // other value (including null or empty when unset) keeps the resource result. Example:
            // resource true and property "1" gives false.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // keep the value determined so far
        }
        return hasNavigationBar;
    }

    private static void getDisplay(Context context) {
        // Only a fully filled cache is reused; if either dimension is 0, the display is queried
        // again.
        if (width > 0 && height > 0) {
            return;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
    }

    public static int getScreenWidth(final Context context) {
        getDisplay(context);
        return width;
    }

    public static int getScreenHeight(final Context context) {
        getDisplay(context);
        return height;
    }

    /**
     * Unlike the size getters, density is not cached; each call reads fresh metrics from the
     * activity's window.
     */
    public static float getDensity(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric.density;
    }

    // 检查指定名称的进程是否正在运行
    public static boolean isProcessRunning(Context context,String processName){
        boolean isRunning = false;
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> lists = manager.getRunningAppProcesses();

        // Every entry is scanned with no early exit, and the result is true if any process name
        // equals processName exactly.
        for(ActivityManager.RunningAppProcessInfo info : lists){
            if(info.processName.equals(processName)){
                isRunning = true;
            }
        }

        return isRunning;
    }

    /**
     * check the running app is background status
     */
    public static boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // Only the entry whose process name equals the package name is judged; if no entry
            // matches, the method falls through to false.
            if (appProcess.processName.equals(context.getPackageName())) {
                boolean isBackground = (appProcess.importance
                        != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) && (appProcess.importance
                        != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE);
                // A locked screen also counts as background, so an app in the foreground behind
                // the keyguard returns true. Example: importance FOREGROUND with the keyguard
                // locked gives true.
                boolean isLockedState = keyguard.inKeyguardRestrictedInputMode();
                if (isBackground || isLockedState) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 获取当前app version name
     */
    public static String getVersionName(Context context){
        try {
            PackageManager pm = context.getPackageManager();
            // Any failure, such as a missing package, prints the trace and returns "0.0.0"; a
            // package without a versionName returns null instead.
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String versionName = packageInfo.versionName;

            return versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "0.0.0";
    }

    /**
     * get device Id
     */
    public static String getDeviceId(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = manager.getDeviceId();
        // The no-argument call is tried first; only when it gives null or empty text on API 23 and
        // above is slot 0 queried. The result can still be null.
        if (TextUtils.isEmpty(imei) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            imei = manager.getDeviceId(0);
        }

        return imei;
    }

    /**
     * as device's unique id
     */
    public static String getUniqueId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        String serialNumber = Build.SERIAL;
        // String concatenation turns a null part into the text "null" rather than failing.
        String uniqueId = androidId + serialNumber;

        String md5 = uniqueId;
        try {
            // If MD5 is unavailable, the raw concatenated text is returned unhashed.
            md5 = toMD5(uniqueId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return md5;
    }

    /**
     * get MD5 string
     */
    private static String toMD5(String text) throws NoSuchAlgorithmException {
        //获取摘要器 MessageDigest
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        //通过摘要器对字符串的二进制字节数组进行hash计算
        byte[] digest = messageDigest.digest(text.getBytes());
        // Builds lowercase hex: each byte is masked to 0..255, turned to hex, and padded to two
        // digits, so the 16 MD5 bytes give 32 characters. The input bytes come from getBytes with
        // the platform default charset.
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < digest.length; i++) {
            //循环每个字符 将计算结果转化为正整数;
            int digestInt = digest[i] & 0xff;
            //将10进制转化为较短的16进制
            String hexString = Integer.toHexString(digestInt);
            //转化结果如果是个位数会省略0,因此判断并补0
            if (hexString.length() < 2) {
                // append(int) writes the digit character, so byte 10 becomes "a" and is padded to
                // "0a", while byte -1 becomes 255 and gives "ff".
                sb.append(0);
            }
            //将循环结果添加到缓冲区
            sb.append(hexString);
        }
        //返回整个结果
        return sb.toString();
    }

    /**
     * 安装程序
     */
    public static void installApk(Context context, File apkFile) {
        // A null or missing file makes the call do nothing.
        if (apkFile == null || !apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        // From API 24, file URIs may not be passed to other apps, so a FileProvider content URI
        // with a read grant is used. getUriForFile throws IllegalArgumentException if the
        // authority matches no provider configured for this file.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//安卓7.0 处理
            String authority = "com.ixberia.saler.fileprovider";
            // NEW_TASK is needed because the context may not be an Activity.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
            data = FileProvider.getUriForFile(context, authority, apkFile);
        }else {
            data = Uri.fromFile(apkFile);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        PackageManager packageManager = context.getPackageManager();
        if(packageManager == null) return;

        // The activity is started only when at least one activity resolves the intent, which
        // avoids ActivityNotFoundException.
        List<ResolveInfo> apps = packageManager.queryIntentActivities(intent, 0);
        if(apps != null && apps.size() > 0) {
            context.startActivity(intent);
        }
    }

    /**
     * 获取手机制造商
     * phone manufacturer
     *
     * @return String
     */
    public static String getPhoneManufacturer() {
        try {
            // Returns Build.BRAND, not the Build.MANUFACTURER field that isSamsung and isHuaWei
            // compare.
            return Build.BRAND;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "--";
    }

    /**
     * 获取手机型号
     *
     * @return String
     */
    public static String getPhoneModel() {
        try {
            return Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This fallback is null, while getPhoneManufacturer falls back to "--".
        return null;
    }
}
