/*
 * Butter Knife binder for the web page screen: it fills the WebView field, makes the close button
 * call closePage, and undoes both on unbind.
 */
package com.quarania.android.jxjy.ui;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class HtmlActivity_ViewBinding implements Unbinder {
    private HtmlActivity target;

    private View mCloseImageButtonView;

    @UiThread
    public HtmlActivity_ViewBinding(HtmlActivity target) {
        // When only the activity is given, its decor view is searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HtmlActivity_ViewBinding(final HtmlActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);

        View view;
        // Throws if the layout has no close button, naming the bound method in the message.
        view = Utils.findRequiredView(source, R.id.mCloseImageButton, "method 'closePage'");
        mCloseImageButtonView = view;
        // Taps in quick succession are dropped, so a rapid double tap triggers one back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closePage();
            }
        });
    }

    @Override
    public void unbind() {
        HtmlActivity _target = this.target;
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the field stops the activity from holding the WebView after unbind.
        _target.mWebView = null;

        // Listener removed so the button no longer points at the activity.
        mCloseImageButtonView.setOnClickListener(null);
        mCloseImageButtonView = null;
    }
}
