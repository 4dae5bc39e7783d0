// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnPageChangeListener.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {

    /**
     * @param page      the page now shown, counted from 0
     * @param pageCount number of pages
     */
    void onPageChanged(int page, int pageCount);
}
