package com.quarania.android.jxjy.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.AttachmentDetailPDFActivity;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J40 a course handout PDF, N11 the attachment cache (files/attachments, by file name). */
public class HandoutTest extends LearnTestBase {

    /** The handout button downloads the chapter's PDF into the cache and shows its 2 pages; a chapter without one says so. */
    @Test
    public void handoutIsDownloadedAndShown() {
        RecyclerView list = courseList(openMainMajor(), 0);
        tap(row(list, 1).findViewById(R.id.mFileTextView));
        waitToast("暂无任何讲义");

        tap(row(list, 0).findViewById(R.id.mFileTextView));
        waitUntil("the PDF screen", () -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        AttachmentDetailPDFActivity pdf = follow(AttachmentDetailPDFActivity.class);
        assertEquals(HOST + "/images/files/sample.pdf", pdf.getIntent().getStringExtra("key_url_string"));
        waitUntil("the pages", () -> pdf.findViewById(R.id.mPDFView).getVisibility() == View.VISIBLE);
        assertEquals("page 1 / 2", pageText(pdf));
        assertTrue(new File(MyApplication.getInstance().getAttachmentCachePath(), "sample.pdf").isFile());
    }

    /** A file already cached under the URL's name is shown at once, without a download. */
    @Test
    public void cachedFileIsShownWithoutDownload() throws Exception {
        File cached = new File(MyApplication.getInstance().getAttachmentCachePath(), "sample.pdf");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "%PDF-1.4\n1 0 obj <</Type /Page>>\n2 0 obj <</Type /Page>>\n3 0 obj <</Type /Page>>\n%%EOF"
                .getBytes(StandardCharsets.ISO_8859_1));
        AttachmentDetailPDFActivity pdf = openPdf(HOST + "/images/files/sample.pdf");
        assertEquals(View.VISIBLE, pdf.findViewById(R.id.mPDFView).getVisibility());
        assertEquals("page 1 / 3", pageText(pdf));
    }

    /** A file the server does not have shows the error view; retry tries again. */
    @Test
    public void missingFileShowsErrorAndRetry() {
        AttachmentDetailPDFActivity pdf = openPdf(HOST + "/images/files/missing.pdf");
        View error = pdf.findViewById(R.id.mErrorGroup);
        waitUntil("the error view", () -> error.getVisibility() == View.VISIBLE);
        pdf.findViewById(R.id.mRetryTextView).performClick();
        assertEquals(View.GONE, error.getVisibility());
        waitUntil("the error view again", () -> error.getVisibility() == View.VISIBLE);
    }

    /** A file that is not a PDF shows the error view too. */
    @Test
    public void nonPdfFileShowsError() {
        AttachmentDetailPDFActivity pdf = openPdf(HOST + "/images/files/avatar.png");
        waitUntil("the error view", () -> pdf.findViewById(R.id.mErrorGroup).getVisibility() == View.VISIBLE);
    }

    /** Opens the PDF screen with the URL extra, as the course list's handout button does. */
    private AttachmentDetailPDFActivity openPdf(String url) {
        return start(AttachmentDetailPDFActivity.class, new Intent().putExtra("key_url_string", url));
    }

    private static String pageText(AttachmentDetailPDFActivity pdf) {
        View view = pdf.findViewById(R.id.mPDFView);
        return ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString();
    }
}
