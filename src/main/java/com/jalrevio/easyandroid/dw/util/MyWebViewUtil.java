/*
 * Applies one common set of WebView settings and default clients.
 */
package com.jalrevio.easyandroid.dw.util;

import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView通用设置
 */
public final class MyWebViewUtil {

    private MyWebViewUtil() {
    }

    /**
     * 开启JS、DOM存储，自适应屏幕，页面内链接在当前WebView中打开
     */
    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        // Wide viewport plus overview mode makes pages honor their viewport meta tag, or otherwise
        // zoom out to fit the width.
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }
}
