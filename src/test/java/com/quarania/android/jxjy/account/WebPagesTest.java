/*
 * Checks that the Mine tab's rows and the two links in the launch agreement dialog each start
 * HtmlActivity with the expected URL. showsPage takes the next started intent and opens it. It
 * confirms that the URL reached both the extra and the web view's last load, and that the test
 * server serves an HTML page there. withToken builds the URLs that carry the current token.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.HtmlActivity;
import com.quarania.android.jxjy.ui.LaunchActivity;
import com.quarania.android.jxjy.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J05 static and web pages: the Mine rows and the agreement's links. */
public class WebPagesTest extends AccountTestBase {

    /** Opens the page the app asked for and checks that the web view loads it and the server has it. */
    private void showsPage(String url) throws Exception {
        Intent intent = nextStarted();
        assertEquals(url, intent.getStringExtra("key_url_string"));
        HtmlActivity page = open(HtmlActivity.class, intent);
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.mWebView)).getLastLoadedUrl());
        assertTrue(serverAnswer(url).contains("<html"));
    }

    private static String withToken(String path) {
        // For example "/app/about.html" becomes HOST + "/app/about.html?token=" plus the token and
        // "&moduleCode=JXJYCLOUD", so the token must already be set when this is called.
        return HOST + path + "?token=" + MyApplication.getInstance().getToken() + "&moduleCode=JXJYCLOUD";
    }

    @Test
    public void mineRowsOpenTheirPages() throws Exception {
        HomeActivity home = startApp();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mBottomCommonTabLayout)).getChildAt(0);
        // The tab strip's fourth child opens the Mine tab; its fragment is then found by type
        // among the attached fragments.
        tabs.getChildAt(3).performClick();
        View mine = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        // rows and pages are paired by index, so both arrays must keep the same order and length.
        int[] rows = {R.id.mRow1TitleTextView, R.id.mRow3TitleTextView, R.id.mRow4TitleTextView, R.id.mRow5TitleTextView};
        String[] pages = {"/app/qaq.html", "/app/jxjy-policy.html", "/app/about.html", "/app/contact.html"};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            showsPage(withToken(pages[i]));
        }
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        open(LaunchActivity.class);
        // Both are awaited because the privacy link's URL includes the token.
        waitUntil("the agreement and a token", () -> ShadowDialog.getLatestDialog() != null
                && MyApplication.getInstance().getToken() != null);
        TextView text = ShadowDialog.getLatestDialog().findViewById(R.id.mAgreementText);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        showsPage(withToken("/app/privacy.html"));
        links[1].onClick(text);
        // The policy link, unlike the privacy one, is expected without token and module code.
        showsPage(HOST + "/app/jxjy-policy.html");
    }
}
