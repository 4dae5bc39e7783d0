/*
 * Full-screen web page: the URL from the intent extras is loaded into a WebView set up by a shared
 * helper, and a close button goes back.
 */
package com.quarania.android.jxjy.ui;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.dw.util.MyWebViewUtil;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;

public class HtmlActivity extends BaseMVPActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * Builds the extras this screen reads; the keys must stay equal to those read in initPage.
     */
    public static Bundle buildIntentData(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_title_string", title);
        bundle.putString("key_url_string", url);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String title = intent.getStringExtra("key_title_string");
        String url = intent.getStringExtra("key_url_string");

        //初始化
        MyWebViewUtil.initWebView(mWebView);
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.mCloseImageButton)
    public void closePage() {
        // Goes through the normal back handling rather than calling finish directly.
        onBackPressed();
    }
}
