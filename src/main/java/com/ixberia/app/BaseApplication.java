/*
 * Stores the application context in a static field as soon as the app starts.
 */
package com.ixberia.app;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Keeps the application context for static use, once onCreate has run.
 */
public class BaseApplication extends Application {

    /**
     * Null until onCreate runs, so getContext and showToast need onCreate to have run first.
     */
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void showToast(String msg) {
        Toast.makeText(sContext, msg, Toast.LENGTH_LONG).show();
    }

    public static void showToast(@StringRes int resId) {
        showToast(sContext.getString(resId));
    }
}
