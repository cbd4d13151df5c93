package com.ixberia.app.mvp;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.ixberia.app.permission.PermissionHelper;
import com.ixberia.app.view.AppManager;

/**
 * Base of the mvp screens. Subclasses call setContentView themselves after super.onCreate.
 * createPresenter and createView may return null; the view is attached only when both exist.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V, ?>> extends AppCompatActivity {

    protected P mPresenter;
    private ProgressDialog mProgressDialog;

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mPresenter = createPresenter();
        if (mPresenter != null) {
            V view = createView();
            if (view != null) {
                mPresenter.attachView(view);
            }
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadProgress();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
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
