/*
 * Calls page JavaScript and loads URLs in a WebView, returning silently when the view is null.
 * callJsFunction builds a call of the form method('a','b') with each argument single-quoted and
 * escaped, and passes it to evaluateJavascript. The callback receives the function's return value
 * as JSON text.
 */
package com.ixberia.app.utils;

import android.webkit.ValueCallback;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * 调用页面中的JS方法
     * @param method js方法名
     * @param callback 回调
     * @param args 参数
     */
    public static void callJsFunction(WebView webView, ValueCallback<String> callback, String method, String... args){
        if (webView == null)
            return;

        StringBuilder builder = new StringBuilder();
        builder.append("javascript:");
        builder.append(method);
        builder.append("(");
        if (args != null && args.length > 0) {
            for (int i=0;i < args.length;i++) {
                builder.append("'");
                // 转义参数, 防止破坏JS字符串
                builder.append(String.valueOf(args[i]).replace("\\", "\\\\").replace("'", "\\'")
                        .replace("\n", "\\n").replace("\r", "\\r"));
                builder.append("'");
                if (i < args.length-1) {
                    builder.append(",");
                }
            }
        }
        builder.append(")");

        webView.evaluateJavascript(builder.toString(),callback);
    }

    public static void loadUrl(WebView webView, final String url){
        if (webView == null)
            return;
        webView.loadUrl(url);
    }
}
