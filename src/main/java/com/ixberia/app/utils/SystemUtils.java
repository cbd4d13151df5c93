/*
 * Static Android helpers that parse compact numeric timestamps, build a bottom-anchored Dialog and
 * animate an expand arrow. They also generate time-based numeric ids, check for an active network
 * and launch Intents only when some activity resolves them. callPhone goes through startActivity,
 * so a dial Intent with no handler is dropped instead of throwing. hasInternet gets its Context
 * from BaseApplication instead of a parameter.
 */
package com.ixberia.app.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.ixberia.app.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 系统工具类。
 */

public class SystemUtils {


    /**
     * Numbers of 18 or more digits are read as a packed yyMMddHHmmssSSS prefix, and digits past
     * the fifteenth are ignored. Shorter numbers are returned unchanged as epoch values. A parse
     * failure, or text that StringUtils.isNumber rejects, leaves 0.
     */
    public static long formatFileCreateTime(long creteTime){
        String createTime = String.valueOf(creteTime);
        long timeStamp = 0;
        if (createTime!=null && StringUtils.isNumber(createTime)){
            if (createTime.length() >= 18){
                // The first two digits become the year after the "20" prefix, the next five pairs
                // are month, day, hour, minute and second, and three digits give the milliseconds.
                String timeStr = String.format("20%s/%s/%s %s:%s:%s.%s",createTime.substring(0,2)
                        ,createTime.substring(2,4)
                        ,createTime.substring(4,6)
                        ,createTime.substring(6,8)
                        ,createTime.substring(8,10)
                        ,createTime.substring(10,12)
                        ,createTime.substring(12,15));
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS");
                try {
                    timeStamp = sdf.parse(timeStr).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else {
                timeStamp = Long.parseLong(createTime);
            }
        }

        return timeStamp;
    }


    /**
     * 底部弹出窗口
     * @param context
     * @param view
     * @param themeId
     * @return
     */
    public static Dialog createPopDialog(Context context, View view, int themeId){
        final Dialog dialog = new Dialog(context,themeId);
        android.view.WindowManager.LayoutParams wlp = dialog.getWindow().getAttributes();
        // Anchors the window to the bottom-left with zero offset; the theme passed in decides the
        // dialog's size and background.
        wlp.gravity = Gravity.BOTTOM | Gravity.LEFT;
        wlp.x = 0;
        wlp.y = 0;
        dialog.onWindowAttributesChanged(wlp);
        // Keeps the soft keyboard hidden when the dialog opens and resizes the window when the
        // keyboard appears.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dialog.setContentView(view);
        return dialog;
    }



    /**
     * Rotates the image about its centre, 0 to 180 degrees over 225 ms on expand and 0 to -180
     * over 200 ms on collapse. setFillAfter keeps the final angle drawn after the animation, but
     * the view's own rotation property is not changed.
     */
    public static void setupArrowIV(ImageView imageView, boolean isExpand) {
        if (isExpand) {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(225L);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        } else {
            RotateAnimation rotateAnimation = new RotateAnimation(0f, -180f, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(200L);
            rotateAnimation.setFillAfter(true);
            imageView.startAnimation(rotateAnimation);
        }

    }

    /**
     * 根据时间生成uid
     *
     * @param uid
     * @return
     */
    public static long formatUid(long uid) {
        // The date is formatted as yyyyMMddHHmmssSSS, 17 digits, and the last 15 are kept,
        // dropping the century. Three random decimal digits are then appended, giving an 18-digit
        // value that fits a long. formatFileCreateTime reads such values back through its first 15
        // digits. Two calls in the same millisecond differ only by the random suffix, one of 1000
        // values.
        Date date = new Date(uid);
        String curDate = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(date);
        curDate = curDate.substring(curDate.length() - 15, curDate.length());
        Random random = new Random();
        curDate = curDate + random.nextInt(10) + random.nextInt(10) + random.nextInt(10);
        uid = Long.parseLong(curDate);
        return uid;
    }

    /**
     * 判断网络是否连接
     *
     * @return
     */
    public static boolean hasInternet() {
        ConnectivityManager conn = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // Only checks that some network is active, not that the internet is reachable; reading
        // this needs the ACCESS_NETWORK_STATE permission.
        return info != null;
    }

    /**
     * 处理隐式Intent.
     *
     * @param context
     * @param intent
     * @return 如果成功地分发，则为true；如果没有找到要处理Intent的任何组件，则为false。
     */
    public static boolean startActivity(Context context, final Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        // Checking resolveActivity first avoids the ActivityNotFoundException that startActivity
        // throws when no component matches.
        if (intent.resolveActivity(packageManager) != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Same check as startActivity; the third argument is passed on as the request code that comes
     * back in onActivityResult.
     */
    public static boolean startActivityForResult(Activity activity, final Intent intent, int resultCode) {
        PackageManager packageManager = activity.getPackageManager();
        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivityForResult(intent, resultCode);
            return true;
        }
        return false;
    }

    /**
     * 拨打电话
     *
     * @param context
     * @param number
     */
    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no CALL_PHONE permission
        // is needed. The number is appended to "tel:" as written, and whether a dialer was found
        // is ignored.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(context, intent);
    }


}
