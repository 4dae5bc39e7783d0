// Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView. The real view renders pages with
// pdfium, whose native libraries are built for Android devices only. This one renders nothing: load() reads
// the file, checks the "%PDF-" header, counts the page objects ("/Type /Page", not "/Pages") and shows a
// plain "page n / m" text, then reports to the listeners as the real view does.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
    private static final Pattern PAGE_COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final TextView mPageTextView;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPageTextView = new TextView(context);
        mPageTextView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mPageTextView, lp);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener onPageErrorListener) {
            this.onPageErrorListener = onPageErrorListener;
            return this;
        }

        /**
         * Nothing is drawn, so annotations, spacing, the scroll handle and the fit policy have no effect.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        /**
         * Reads the file on the calling thread and reports at once: onLoad(pages) then
         * onPageChange(defaultPage, pages), or onPageError(0, cause) when the file cannot be read or is
         * not a PDF.
         */
        public void load() {
            int pageCount;
            try {
                pageCount = countPages(readFile(file));
            } catch (IOException e) {
                mPageTextView.setText(null);
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(0, e);
                }
                return;
            }
            int page = Math.max(0, Math.min(defaultPage, pageCount - 1));
            mPageTextView.setText("page " + (page + 1) + " / " + pageCount);
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(pageCount);
            }
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageChanged(page, pageCount);
            }
        }
    }

    private static byte[] readFile(File file) throws IOException {
        if (file == null) {
            throw new FileNotFoundException("no file");
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /**
     * Counts "/Type /Page" objects. Where page objects sit in compressed object streams, the largest
     * "/Count" of the page tree is used instead, and a PDF with neither counts as one page.
     */
    private static int countPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        int headerEnd = Math.min(text.length(), 1024);
        if (!text.substring(0, headerEnd).contains("%PDF-")) {
            throw new IOException("not a PDF file");
        }
        int pages = 0;
        Matcher pageMatcher = PAGE_OBJECT.matcher(text);
        while (pageMatcher.find()) {
            pages++;
        }
        if (pages == 0) {
            Matcher countMatcher = PAGE_COUNT.matcher(text);
            while (countMatcher.find()) {
                try {
                    pages = Math.max(pages, Integer.parseInt(countMatcher.group(1)));
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return Math.max(pages, 1);
    }
}
