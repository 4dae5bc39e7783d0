/*
 * Butter Knife binder for the PDF screen: it looks up the four annotated views in the given root,
 * stores them in the activity's fields and wires the retry text to retry(); unbind clears all of
 * it.
 */
package com.quarania.android.jxjy.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;
import com.github.barteksc.pdfviewer.PDFView;

public class AttachmentDetailPDFActivity_ViewBinding implements Unbinder {
    private AttachmentDetailPDFActivity target;

    private View mRetryTextView;

    @UiThread
    public AttachmentDetailPDFActivity_ViewBinding(AttachmentDetailPDFActivity target) {
        // With only the activity given, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttachmentDetailPDFActivity_ViewBinding(final AttachmentDetailPDFActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not of the stated
        // type, so a layout change shows up at bind time.
        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mPDFView = Utils.findRequiredViewAsType(source, R.id.mPDFView, "field 'mPDFView'", PDFView.class);
        target.mErrorGroup = Utils.findRequiredViewAsType(source, R.id.mErrorGroup, "field 'mErrorGroup'", Group.class);
        target.mProgressTextView = Utils.findRequiredViewAsType(source, R.id.mProgressTextView, "field 'mProgressTextView'", TextView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.mRetryTextView, "method 'retry'");
        // The view is kept so unbind can remove its listener later.
        mRetryTextView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession, so a quick double
        // tap sends one retry request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retry();
            }
        });
    }

    @Override
    public void unbind() {
        AttachmentDetailPDFActivity _target = this.target;
        // A second unbind is an error rather than a no-op.
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        _target.mCommonTitleBar = null;
        _target.mPDFView = null;
        _target.mErrorGroup = null;
        _target.mProgressTextView = null;

        // Removing the listener drops the view's reference to the activity through the click
        // handler.
        mRetryTextView.setOnClickListener(null);
        mRetryTextView = null;
    }
}
