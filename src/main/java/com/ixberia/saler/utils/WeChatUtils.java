/*
 * Wraps the WeChat Open SDK for payment and sharing through one IWXAPI created and registered in
 * the constructor. Both pay overloads check that WeChat is installed and copy server-issued order
 * fields into a PayReq. They then report through Callback whether WeChat accepted the request.
 * Link shares send a webpage message with the app logo as thumbnail. Mini-program shares load
 * their thumbnail with Glide and send only when the image is ready.
 */
package com.ixberia.saler.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixberia.saler.MyApplication;
import com.ixberia.saler.R;
import com.ixberia.saler.base.bean.OrderResult;
import com.ixberia.saler.mall.bean.PayConfigK;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class WeChatUtils {

    /**
     * Shared by every pay and share method; the instance handed to sendReq is always this one.
     */
    private IWXAPI mApi;
    private Context mContext;

    public IWXAPI getmApi() {
        return mApi;
    }

    /**
     * Registers with the same app ID literal that pay writes into each PayReq.
     */
    public WeChatUtils(Context context) {
        mContext = context;
        mApi = WXAPIFactory.createWXAPI(mContext, null);
        mApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 微信是否安装
     *
     * @return 微信已安装返回true
     */
    public static boolean isWeixinInstalled(Context context) {
        // Installation is detected by looking up the WeChat package name; NameNotFoundException
        // leaves the value null, giving false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Downloads and decodes synchronously on the calling thread; returns null if an IOException
     * occurs or the data is not a decodable image.
     */
    public Bitmap getBitMBitmap(String urlString) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(urlString);
            URLConnection urlConnection = url.openConnection();
            urlConnection.connect();
            InputStream in = urlConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * notSupported means WeChat is absent; sendSuccess and sendFailed reflect only sendReq's
     * boolean, not the outcome of the payment.
     */
    public interface Callback {
        void notSupported();

        void sendSuccess();

        void sendFailed();
    }

    /**
     * A null callback is allowed and simply skipped; this overload differs from the PayConfigK one
     * only in the config type.
     */
    public void pay(OrderResult.PayConfig payConfig, Callback callback) {
        if (!isWeixinInstalled(mContext)) {
            if (callback != null) {
                callback.notSupported();
            }
            return;
        }

        // All fields, including sign, are copied verbatim from the server response; no signing
        // happens on the device.
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payConfig.getPartnerid();
        request.prepayId= payConfig.getPrepayid();
        request.nonceStr= payConfig.getNoncestr();
        request.timeStamp=payConfig.getTimestamp();
        request.packageValue=payConfig.getPackageX();
        request.sign= payConfig.getSign();

        boolean success = mApi.sendReq(request);
        if (callback != null) {
            if (success) {
                callback.sendSuccess();
            } else {
                callback.sendFailed();
            }
        }
    }

    /**
     * Same flow as the OrderResult.PayConfig overload, reading the PayConfigK fields instead.
     */
    public void pay(PayConfigK payConfig, Callback callback) {
        if (!isWeixinInstalled(mContext)) {
            if (callback != null) {
                callback.notSupported();
            }
            return;
        }

        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = payConfig.getPartnerid();
        request.prepayId= payConfig.getPrepayid();
        request.nonceStr= payConfig.getNoncestr();
        request.timeStamp=payConfig.getTimestamp();
        request.packageValue=payConfig.getPackageX();
        request.sign= payConfig.getSign();

        boolean success = mApi.sendReq(request);
        if (callback != null) {
            if (success) {
                callback.sendSuccess();
            } else {
                callback.sendFailed();
            }
        }
    }


    /**
     * 分享连接到微信
     *
     * @param url       分享的url
     * @param title     分享连接的title
     * @param content   分享的内容
     * @param imagePath 分享的内容默认显示图片
     * @param scene     分享的位置
     */
    public void shareUrlToWx(String url, String title, String content, String imagePath, int scene) {
        getBitMBitmap("http://app.example/image/share.jpg");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        Resources res = MyApplication.getContext().getResources();
        // The thumbnail comes from the app logo resource scaled to 50 by 50 pixels, independent of
        // imagePath.
        Bitmap bitmap = BitmapFactory.decodeResource(res, R.mipmap.ic_logo);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        message.thumbData = thumbBmp.getNinePatchChunk();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = message;
        // The caller's scene value picks the WeChat destination for the link.
        req.scene = scene;
        mApi.sendReq(req);
        // Recycling the source bitmap after sendReq is safe because only the scaled copy fed the
        // message.
        bitmap.recycle();
    }

    /**
     * 分享小程序进入首页
     */
    public void shareHomePageWXMini(){
        // Shares the mini-program root page with a fixed image URL and title.
        shareWXMiniProgram("http://app.example/image/share.jpg","pages/index/main",
                "来自示例官方订水平台 - 示例送水");
    }

    /**
     * 分享小程序详情
     */
    public void shareDetailWXMini(String picUrl,String productId,String desc){
        // For example, desc "Water" and productId "42" give title "Water—来自示例官方订水平台（示例送水）" and
        // path "pages/index/main?shartToProductId=42".
        String title = desc + "—来自示例官方订水平台（示例送水）";
        shareWXMiniProgram(picUrl,"pages/index/main?shartToProductId="+productId,title);
    }

    /**分享小程序
     * @param imgUrl
     * @param path
     */
    public void shareWXMiniProgram(String imgUrl, String path, String desc){
        // Always sends to WXSceneSession; there is no scene parameter here.
        WXMiniProgramObject mWxMiniProgramObject = new WXMiniProgramObject();
        //兼容低版本的网页链接
        mWxMiniProgramObject.webpageUrl = "http://app.example/guade.html";
        mWxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        mWxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始ID
        mWxMiniProgramObject.path = path; //小程序页面路径;对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        //相当于一个小程序分享给好友的的参数

        WXMediaMessage msg = new WXMediaMessage(mWxMiniProgramObject);
        msg.title = desc; //标题
        msg.description = "示例送水"; // 描述

        //小程序分享图片
        RequestOptions options = RequestOptions.noTransformation();//设置原始图片
        // Glide loads asynchronously, so the request is sent only inside onResourceReady; if
        // loading fails, nothing is shared and the caller is not told.
        Glide.with(mContext).load(imgUrl).apply(options).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                Bitmap bitmap = drawableToBitmap(resource);
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                // JPEG at quality 50 keeps thumbData small.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, output);
                msg.thumbData = output.toByteArray();

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;
                mApi.sendReq(req);
            }
        });

    }
    // drawable --> bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size report -1, which createBitmap rejects with
        // IllegalArgumentException.
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // Without explicit bounds, draw would use the drawable's current bounds, which may be
        // empty or differ from the bitmap size.
        drawable.setBounds(0, 0, w, h);
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

}
