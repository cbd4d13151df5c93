package com.ixberia.app.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ixberia.app.permission.PermissionHelper;
import com.ixberia.app.view.presenter.BasePresenter;

/**
 * Base of the view-family screens. Subclasses call setContentView themselves after
 * super.onCreate. initPresenter may return null.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;
    private ProgressDialog mProgressDialog;
    private boolean mSubscribed;

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mPresenter = initPresenter();
        initRxBus();
    }

    /**
     * Subscribes once, on the first start, after the subclass's onCreate has built the views.
     * Later starts do not subscribe again, so loads such as the delivery time keep the user's
     * choices.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!mSubscribed && mPresenter != null) {
            mSubscribed = true;
            mPresenter.subscribe();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadProgress();
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * Called once from onCreate, before the subclass sets its content view.
     */
    protected void initRxBus() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLoadProgress(String msg) {
        showLoadProgress(msg, true);
    }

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
