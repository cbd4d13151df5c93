/*
 * Builds the whole screen from its launch intent: title text, a back button that finishes, an
 * optional buy button, and a WebView with JavaScript on that loads the given URL through
 * WebViewUtils.
 */
package com.ixberia.saler.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixberia.app.utils.WebViewUtils;
import com.ixberia.app.view.BaseActivity;
import com.ixberia.app.view.presenter.BasePresenter;
import com.ixberia.saler.R;
import com.ixberia.saler.interceptor.LoginInterceptor;

/**
 * Shows the page of extra "url" under the title of extra "title". Extra "show_buy" (default true)
 * shows a button that opens the water-ticket shop.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View buyView = findViewById(R.id.btn_buy);
        buyView.setVisibility(getIntent().getBooleanExtra("show_buy", true) ? View.VISIBLE : View.GONE);
        // Routes to the ticket-buying screen, passing LoginInterceptor's navigation callback built
        // on this activity.
        buyView.setOnClickListener(v -> ARouter.getInstance()
                .build("/mine/tickets/buy")
                .navigation(this, new LoginInterceptor.LoginNavigationCallback(this)));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient set, links followed in the page load inside this WebView
        // rather than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        WebViewUtils.loadUrl(webView, getIntent().getStringExtra("url"));
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter, since this screen makes no server calls of its own.
        return null;
    }
}
