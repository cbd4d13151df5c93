/*
 * Builds a centred message dialog with a title, body text and up to two buttons. Each button is
 * shown only when a DialogInterface.OnClickListener was given for it. Values are set through the
 * Builder, or through getInstance, which wraps it, and are copied onto the dialog. onCreate binds
 * the views with ButterKnife and then initView applies the values. initView's own click listeners
 * replace the ones attached during binding, so a tap on a visible button runs the supplied
 * listener with this dialog and 0. The dialog stays open unless that listener closes it.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixberia.app.BaseDialog;
import com.ixberia.saler.R;

/**
 * @Description 提示弹出框
 */
public class TipsDialog extends BaseDialog {

    /**
     * Assigned by TipsDialog_ViewBinding from the dialog_tips layout; being protected lets that
     * class in the same package write them.
     */
    @BindView(R.id.tvTitle)
    protected TextView tvTitle;
    @BindView(R.id.tvContent)
    protected TextView tvContent;
    @BindView(R.id.tvCancel)
    protected TextView tvCancel;
    @BindView(R.id.tvSure)
    protected TextView tvSure;

    private String title;
    private String content;
    /**
     * A null listener hides the matching button.
     */
    private DialogInterface.OnClickListener onCancelListener;
    private DialogInterface.OnClickListener onSureListener;

    /**
     * Shortcut for the Builder; either listener may be null to hide its button.
     */
    public static TipsDialog getInstance(Context context, String title, String content, DialogInterface.OnClickListener onCancelListener, DialogInterface.OnClickListener onSureListener) {
        return new Builder()
                .title(title)
                .content(content)
                .onSureListener(onSureListener)
                .onCancelListener(onCancelListener)
                .build(context);
    }

    public static class Builder {
        private String title;
        private String content;
        private DialogInterface.OnClickListener onCancelListener;
        private DialogInterface.OnClickListener onSureListener;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder onCancelListener(DialogInterface.OnClickListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder onSureListener(DialogInterface.OnClickListener listener) {
            this.onSureListener = listener;
            return this;
        }

        /**
         * Copies the builder's current values onto a new dialog, so one builder can produce
         * several dialogs; nothing is shown until the caller shows it.
         */
        public TipsDialog build(Context context) {
            TipsDialog dialog = new TipsDialog(context);
            dialog.title = title;
            dialog.content = content;
            dialog.onCancelListener = onCancelListener;
            dialog.onSureListener = onSureListener;
            return dialog;
        }
    }

    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected TipsDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tips);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // A tap outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // initView must run after bind because it overwrites the click listeners the binding set
        // on tvCancel and tvSure.
        initView();
    }

    private void initView() {
        tvTitle.setText(title);
        tvContent.setText(content);
        // For example, with only onSureListener set, the cancel button is gone and the sure button
        // calls that listener.
        if (onCancelListener == null) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button argument is always 0, so the two buttons are told apart only by
                    // having separate listeners.
                    onCancelListener.onClick(TipsDialog.this, 0);
                }
            });
        }

        if (onSureListener == null) {
            tvSure.setVisibility(View.GONE);
        } else {
            tvSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSureListener.onClick(TipsDialog.this, 0);
                }
            });
        }
    }

    @OnClick({R.id.tvCancel})
    protected void onCancel(View view) {
        dismiss();
    }

    @OnClick({R.id.tvSure})
    protected void onSureClick(View view) {
        if (context == null) {
            dismiss();
        }
    }
}
