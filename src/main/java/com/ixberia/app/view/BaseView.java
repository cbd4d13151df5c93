/*
 * Lets a presenter reach its screen's context and report when there is no network.
 */
package com.ixberia.app.view;

import android.content.Context;

public interface BaseView {

    Context getAppContext();

    /**
     * MainPresenter calls this instead of sending a request when there is no connection.
     */
    void onNetworkError();
}
