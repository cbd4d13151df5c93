/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent hand each incoming intent
 * to the IWXAPI instance, which then calls back into onReq or onResp. onResp branches first on the
 * error code and then on the response type. It shows toasts for share, login and cancel outcomes,
 * and posts true or false on the "PAY_SUCCESS" LiveEventBus channel for payment results so other
 * screens can react. Every path through onResp ends by closing the activity.
 */
package com.ixberia.saler.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixberia.saler.MyApplication;
import com.ixberia.saler.utils.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果界面回调.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    /**
     * Matched against resp.getType(). Type 1 is the one cast to SendAuth.Resp below, and type 2 is
     * treated as a share result.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1;                  //登录
    private static final int RETURN_MSG_TYPE_SHARE = 2;                  //分享
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before handleIntent because both entry points dispatch through this instance,
        // and onNewIntent relies on it already existing.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity can be reused for a new callback, so the stored intent is replaced first;
        // getIntent() then returns the latest intent rather than the launch intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
        LogUtils.w(resp.errStr);
        LogUtils.w("错误码 : " + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // 处理成功
                switch (resp.getType()) {
                    case RETURN_MSG_TYPE_LOGIN:
                        // The login code is only logged here; nothing else in this method receives
                        // it.
                        LogUtils.w("code = " + ((SendAuth.Resp) resp).code);
                        break;
                    case RETURN_MSG_TYPE_SHARE:
                        MyApplication.showToast("微信分享成功！");
                        break;
                    case ConstantsAPI.COMMAND_PAY_BY_WX:
                        LiveEventBus.get("PAY_SUCCESS").post(true);
                        break;
                    default:
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:                 // 用户拒绝授权
                MyApplication.showToast("取消登录！");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:                  // 用户取消
                if (RETURN_MSG_TYPE_SHARE == resp.getType()) {
                    MyApplication.showToast("分享失败！");
                } else if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    MyApplication.showToast("支付失败！");
                    // A cancelled payment posts false on the same channel where a successful one
                    // posts true, so a listener gets one boolean per payment outcome.
                    LiveEventBus.get("PAY_SUCCESS").post(false);
                } else {
                    MyApplication.showToast("登录失败！");
                }
                break;
            case BaseResp.ErrCode.ERR_COMM:
                // Communication errors are reported only for payments. For any other type this
                // case falls into default, and only the finish below runs.
                if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    MyApplication.showToast("支付失败！");
                    LiveEventBus.get("PAY_SUCCESS").post(false);
                }
            default:
                break;
        }
        // Runs after every branch, including error codes with no case, so each response closes the
        // screen.
        finish();
    }
}
