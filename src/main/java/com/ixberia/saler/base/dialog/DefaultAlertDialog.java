/*
 * Wraps an Android Dialog that shows a title, a message, a cancel button and a download row.
 * builder() inflates the layout, finds every view and creates the dialog, so it must run before
 * any setter or show(), which would otherwise throw NullPointerException on the null fields. Every
 * setter returns this for chaining. setDownloadState and setDownProgress act on the same views
 * while the dialog is open, so one instance can keep reporting progress.
 */
package com.ixberia.saler.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixberia.saler.R;

/**
 * Alert dialog built in steps: new DefaultAlertDialog(ctx).builder(), then the setters, then
 * show(). The download row (state text and progress bar) stays hidden until showDownLL.
 */
public class DefaultAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView titleTV;
    private TextView msgTV;
    private TextView downloadStateTV;
    private LinearLayout downLL;
    private ProgressBar downPB;
    private Button cancelBT;

    public DefaultAlertDialog(Context context) {
        this.context = context;
    }

    public DefaultAlertDialog builder() {
        // Inflated with a null parent, so the root's layout params are ignored and the dialog
        // window decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_default_alert, null);
        titleTV = view.findViewById(R.id.alertTitleTV);
        msgTV = view.findViewById(R.id.alertMsgTV);
        downloadStateTV = view.findViewById(R.id.alertDownloadStateTV);
        downLL = view.findViewById(R.id.alertDownLL);
        downPB = view.findViewById(R.id.alertDownPB);
        cancelBT = view.findViewById(R.id.alertCancelBT);
        dialog = new Dialog(context);
        // Has to come before setContentView, because Android rejects requestWindowFeature once the
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // The cancel button only dismisses and takes no callback, so callers cannot react to it.
        cancelBT.setOnClickListener(v -> dialog.dismiss());
        return this;
    }

    public DefaultAlertDialog setTitle(String title) {
        titleTV.setText(title);
        return this;
    }

    public DefaultAlertDialog setMsg(String msg) {
        msgTV.setText(msg);
        return this;
    }

    public DefaultAlertDialog setDownloadState(String state) {
        downloadStateTV.setText(state);
        return this;
    }

    /**
     * false also stops the back key from closing the dialog.
     */
    public DefaultAlertDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE and passes it straight through.
     */
    public DefaultAlertDialog setShowCancelBT(int visibility) {
        cancelBT.setVisibility(visibility);
        return this;
    }

    public DefaultAlertDialog showDownLL() {
        downLL.setVisibility(View.VISIBLE);
        return this;
    }

    public DefaultAlertDialog setDownProgress(int progress, int max) {
        // Max is set before progress because ProgressBar clamps progress to the current max.
        // Setting 150 first against the default max of 100 would leave it at 100, while setting
        // max 200 first keeps 150 of 200.
        downPB.setMax(max);
        downPB.setProgress(progress);
        return this;
    }

    /**
     * Only shows the dialog, so builder() must already have run.
     */
    public void show() {
        dialog.show();
    }
}
