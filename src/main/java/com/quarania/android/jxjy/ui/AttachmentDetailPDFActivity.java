/*
 * Shows a PDF attachment fetched from a URL passed in the intent. The presenter is asked for the
 * file, and the screen switches between a progress text, the PDF view and an error group with a
 * retry button as the view callbacks below are called. The URL is kept in a field so that a retry
 * asks for the same file again.
 */
package com.quarania.android.jxjy.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.LessonAttachmentPresenter;
import com.quarania.android.jxjy.presenter.view.ILessonAttachmentView;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;

public class AttachmentDetailPDFActivity extends BaseMVPActivity implements ILessonAttachmentView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mPDFView)
    PDFView mPDFView;
    @BindView(R.id.mErrorGroup)
    Group mErrorGroup;
    @BindView(R.id.mProgressTextView)
    TextView mProgressTextView;

    /**
     * Set once in initPage from the intent extra and reused by retry; it is null if the extra is
     * missing.
     */
    private String mFileUrl;

    /**
     * Built with this activity as its view, so results come back through the ILessonAttachmentView
     * methods implemented below.
     */
    private LessonAttachmentPresenter mLessonAttachmentPresenter = new LessonAttachmentPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_attachment_detail_pdf;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Both result views start hidden, so only the progress text can appear until a callback
        // picks an outcome.
        mPDFView.setVisibility(View.GONE);
        mErrorGroup.setVisibility(View.GONE);
        mFileUrl = getIntent().getStringExtra("key_url_string");

        mLessonAttachmentPresenter.showPdfFile(mFileUrl);
    }

    @OnClick(R.id.mRetryTextView)
    public void retry() {
        // The error group is hidden before asking again; the callbacks then show progress, the PDF
        // or the error anew.
        mErrorGroup.setVisibility(View.GONE);
        mLessonAttachmentPresenter.showPdfFile(mFileUrl);
    }

    @Override
    public void showPdfAttachment(File pdfFile) {
        // The download is over, so its progress text is hidden before the document is shown.
        mProgressTextView.setVisibility(View.GONE);
        mPDFView.setVisibility(View.VISIBLE);
        // Opens at the first page with annotations rendered, a scroll handle, 10 dp between pages,
        // and FitPolicy.BOTH so each page fits in both width and height.
        mPDFView.fromFile(pdfFile)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                    }
                })
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                })
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(new OnPageErrorListener() {
                    @Override
                    public void onPageError(int page, Throwable t) {
                        // A file that cannot be shown (not a PDF) gets the error view, not an empty page.
                        mPDFView.setVisibility(View.GONE);
                        onLoadFileError();
                    }
                })
                .pageFitPolicy(FitPolicy.BOTH)
                .load();
    }

    @Override
    public void onLoadFileError() {
        // Reached both from the presenter and from a page that fails to render; either way the
        // progress text goes away and the retry group appears.
        mProgressTextView.setVisibility(View.GONE);
        mErrorGroup.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshDownloadProgress(String progressString) {
        // Made visible on each update, because showPdfAttachment and onLoadFileError hide it and a
        // retry needs it again.
        mProgressTextView.setVisibility(View.VISIBLE);
        mProgressTextView.setText(progressString);
    }
}
