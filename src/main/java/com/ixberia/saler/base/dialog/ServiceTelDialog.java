/*
 * Centred confirmation dialog for calling customer service. Cancel simply closes it. Confirm dials
 * the number in the service_phone_number string resource and then closes it. The click handlers
 * are attached by ButterKnife.bind in onCreate.
 */
package com.ixberia.saler.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberia.app.BaseDialog;
import com.ixberia.app.utils.SystemUtils;
import com.ixberia.saler.R;

/**
 * @Description 客服电话弹窗
 */
public class ServiceTelDialog extends BaseDialog {

    public ServiceTelDialog(Context context) {
        super(context);
    }

    public ServiceTelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ServiceTelDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_service_tel);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Tapping outside the dialog closes it, the same as cancel.
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tvCancel})
    protected void onCancel(View view) {
        dismiss();
    }

    @OnClick({R.id.tvSure})
    protected void onSureClick(View view) {
        // context is the field inherited from BaseDialog; when it is null there is nothing to dial
        // with, so the dialog only closes.
        if (context == null) {
            dismiss();
            return;
        }
        // Both branches end in dismiss, so the dialog never stays open after a tap on confirm.
        SystemUtils.callPhone(context, context.getString(R.string.service_phone_number));
        dismiss();
    }
}
