// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageErrorListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {

    /**
     * @param page the page that failed, counted from 0
     * @param t    the cause
     */
    void onPageError(int page, Throwable t);
}
