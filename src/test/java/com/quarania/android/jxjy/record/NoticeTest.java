/*
 * Robolectric tests for the notice screen's two tabs, which share one RecyclerView: notices on tab
 * 0 and announcements on tab 1. Logged out, the test checks paging, the absence of unread dots and
 * the hidden "mark all". Signed in, reading one announcement and then using "mark all" clears the
 * unread dots in two steps. The announcement detail is started by hand from the Intent the list
 * queued, and its result is fed back so the list reloads. Helpers switch tabs by clicking the
 * segment layout's child views, and scroll a row into place before reading its dot.
 */
package com.quarania.android.jxjy.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.NoticeTab1ListPresenter;
import com.quarania.android.jxjy.presenter.NoticeTab2ListPresenter;
import com.quarania.android.jxjy.ui.notice.NoticeInfoHomeActivity;
import com.quarania.android.jxjy.ui.notice.NoticeTab1DetailActivity;
import com.quarania.android.jxjy.ui.notice.NoticeTab2DetailActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * J54 notices in two tabs, J55 read a tab-0 notice, J56 read a tab-1 announcement, J57 mark all
 * loaded announcements read. The default organisation sees notices N1, N2 (N3 is another
 * organisation's) and announcements A1-A3, newest first.
 */
public class NoticeTest extends RecordTestBase {

    private static void tab(Activity screen, int index) {
        // The tab views are the children of the segment layout's first child, in tab order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.mSegmentTabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
    }

    private static int dot(RecyclerView rows, int position) {
        // Scrolling first makes sure the row has a view to look in.
        rows.scrollToPosition(position);
        return row(rows, position).findViewById(R.id.mCircularView).getVisibility();
    }

    /** Logged out: one short page of notices ends paging; announcements show no unread dots and no "mark all". */
    @Test
    public void twoTabsOfNotices() {
        // No sign-in, so the screen runs logged out.
        NoticeInfoHomeActivity notices = start(NoticeInfoHomeActivity.class, new Intent());
        RecyclerView rows = notices.findViewById(R.id.mRecyclerView);
        // Two notices are expected, because N3 belongs to another organisation.
        waitUntil("the notices", () -> rows(rows).size() == 2);
        assertEquals("关于开展2024年度建造师继续教育的通知", text(row(rows, 0), R.id.mTitleTextView));
        assertEquals(string(R.string.ea_refresh_footer_nothing), footer(notices.findViewById(R.id.mSmartRefreshLayout)));
        NoticeTab1ListPresenter tab1 = field(notices, "mNoticeTab1ListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/content/pageList", tab1::loadMoreList);

        // After the switch the same RecyclerView shows the announcements, so the test waits for
        // three rows.
        tab(notices, 1);
        waitUntil("the announcements", () -> rows(rows).size() == 3);
        NoticeTab2ListPresenter tab2 = field(notices, "mNoticeTab2ListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/notice/pageList", tab2::loadMoreList);
        assertEquals("平台维护公告", text(row(rows, 0), R.id.mTitleTextView));
        // Logged out, the dot is INVISIBLE even though nothing has been read.
        assertEquals(View.INVISIBLE, dot(rows, 0));
        // "mark all" is GONE while logged out.
        assertEquals(View.GONE, ((CommonTitleBar) notices.findViewById(R.id.mCommonTitleBar)).getRightTextView().getVisibility());
        assertFailedRefreshEnds(notices.findViewById(R.id.mSmartRefreshLayout), "/api/edu/notice/pageList");
    }

    @Test
    public void readTab0Notice() {
        NoticeInfoHomeActivity notices = start(NoticeInfoHomeActivity.class, new Intent());
        RecyclerView rows = notices.findViewById(R.id.mRecyclerView);
        waitUntil("the notices", () -> rows(rows).size() == 2);
        row(rows, 0).performClick();
        NoticeTab1DetailActivity detail = follow(notices, NoticeTab1DetailActivity.class);
        assertEquals("关于开展2024年度建造师继续教育的通知", text(detail, R.id.mTitleTextView));
        waitUntil("the notice's content", () -> text(detail, R.id.mHtmlTextView).contains("即日起开始"));
        assertEquals("来源：住房和城乡建设厅", text(detail, R.id.mBottomCenterTextView));
    }

    /** Reading one announcement clears its dot only; "mark all" clears the rest. */
    @Test
    public void readAnnouncementThenMarkAllRead() {
        signIn();
        NoticeInfoHomeActivity notices = start(NoticeInfoHomeActivity.class, new Intent());
        RecyclerView rows = notices.findViewById(R.id.mRecyclerView);
        tab(notices, 1);
        waitUntil("the announcements", () -> rows(rows).size() == 3);
        View markAll = ((CommonTitleBar) notices.findViewById(R.id.mCommonTitleBar)).getRightTextView();
        assertEquals(View.VISIBLE, markAll.getVisibility());
        // Signed in, the announcements start unread.
        assertEquals(View.VISIBLE, dot(rows, 0));
        assertEquals(View.VISIBLE, dot(rows, 1));

        row(rows, 1).performClick();
        // The row opens the detail for a result, so the Intent is taken from the list's queue and
        // started by hand.
        Intent open = shadowOf(notices).getNextStartedActivityForResult().intent;
        NoticeTab2DetailActivity detail = start(NoticeTab2DetailActivity.class, open);
        assertEquals("学时证明打印说明", text(detail, R.id.mTitleTextView));
        waitUntil("the announcement's content", () -> text(detail, R.id.mHtmlTextView).contains("学时证明"));
        assertEquals("发布人：平台管理员", text(detail, R.id.mBottomRightTextView));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
        // The detail's result code is passed back with no data, and the list reloads.
        shadowOf(notices).receiveResult(open, shadowOf(detail).getResultCode(), null);
        waitUntil("the reloaded announcements", () -> rows(rows).size() == 3);
        // Only row 1, the announcement that was read, loses its dot.
        assertEquals(View.INVISIBLE, dot(rows, 1));
        assertEquals(View.VISIBLE, dot(rows, 0));

        ShadowToast.reset();
        markAll.performClick();
        // The toast counts every loaded announcement: 3.
        waitToast("已将3条公告标记为已读");
        waitUntil("the reloaded announcements", () -> rows(rows).size() == 3);
        // After "mark all", all three dots are INVISIBLE.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.INVISIBLE, dot(rows, i));
        }
    }
}
