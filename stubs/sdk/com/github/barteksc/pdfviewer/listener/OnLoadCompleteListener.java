// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
// (the library's renderer ships Android-only native code; see PDFView).
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    /**
     * Called when the document has been read
     *
     * @param nbPages number of pages
     */
    void loadComplete(int nbPages);
}
