/*
 * Base for every screen: onCreate registers the activity with AppManager, onDestroy closes its
 * dialog and unregisters it, and each permission answer goes to PermissionHelper.
 */
package com.ixberia.app;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ixberia.app.permission.PermissionHelper;
import com.ixberia.app.view.AppManager;

/**
 * What both screen families (app.view and app.mvp) share: AppManager tracking, permission answers
 * handed to PermissionHelper, toasts and the load progress dialog.
 */
public abstract class BaseAppActivity extends AppCompatActivity {

    /**
     * Created on first use and reused by later calls, so a screen never has more than one of its
     * own progress dialogs.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before the window goes away keeps a showing dialog from outliving its
        // activity.
        dismissLoadProgress();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every result is forwarded; PermissionHelper ignores codes that are not its own.
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void toast(@StringRes int resId) {
        toast(getString(resId));
    }

    public void showLoadProgress(String msg) {
        showLoadProgress(msg, true);
    }

    /**
     * Each call sets the message and cancelable flag again on the same dialog, so the latest call
     * decides both.
     */
    public void showLoadProgress(String msg, boolean cancelable) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public void dismissLoadProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
