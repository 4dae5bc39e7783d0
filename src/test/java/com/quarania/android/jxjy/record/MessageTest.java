/*
 * Robolectric tests for the home screen's message tab as seen by wangwu: listing, reading a
 * message, marking all loaded messages read, and the tab's reaction to logout and login.
 * openMessages sets the home and tab fields, which the other helpers and every test read
 * afterwards, so it must be called first. Views are looked up inside the fragment's own view
 * because other home tabs use the same ids. The "mark all" control is the title bar's right text
 * view, and its start drawable's resource id shows whether any unread messages remain.
 */
package com.quarania.android.jxjy.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.MessageListPresenter;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.fragment.HomeMessageFragment;
import com.quarania.android.jxjy.ui.notice.MessageDetailActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * J58 my messages (H2), J59 read a message, J60 mark all loaded messages read, and the EventBus
 * codes the message tab reacts to (N4: 101 logout clears it, 100 login reloads it). wangwu gets
 * only the broadcast M1, not zhangsan's M2 and M3.
 */
public class MessageTest extends RecordTestBase {

    /**
     * This field is set by openMessages; messageFragment needs it.
     */
    private HomeActivity home;
    /** The message tab's own views (the other home tabs use the same ids). */
    private View tab;

    private RecyclerView openMessages() {
        signIn();
        home = openHome();
        // Index 2 is the message tab.
        homeTab(home, 2);
        // The fragment and its view can appear after the tab switch, so the test waits for both.
        waitUntil("the message tab", () -> messageFragment() != null && messageFragment().getView() != null);
        tab = messageFragment().getView();
        RecyclerView rows = tab.findViewById(R.id.mRecyclerView);
        // One row is expected, because wangwu sees only the broadcast M1.
        waitUntil("the messages", () -> rows(rows).size() == 1);
        return rows;
    }

    private Fragment messageFragment() {
        // This returns null while the fragment manager does not yet hold a HomeMessageFragment.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeMessageFragment) {
                return fragment;
            }
        }
        return null;
    }

    private TextView markAll() {
        return ((CommonTitleBar) tab.findViewById(R.id.mCommonTitleBar)).getRightTextView();
    }

    private int markAllIcon() {
        // Index 0 of getCompoundDrawables is the left drawable, and its resource id tells the
        // active icon from the gray one.
        return shadowOf(markAll().getCompoundDrawables()[0]).getCreatedFromResId();
    }

    @Test
    public void listsTheUsersMessages() {
        RecyclerView rows = openMessages();
        assertEquals("欢迎使用继续教育云平台", text(row(rows, 0), R.id.mTitleTextView));
        assertEquals(string(R.string.ea_refresh_footer_nothing), footer(tab.findViewById(R.id.mSmartRefreshLayout)));
        MessageListPresenter presenter = field(messageFragment(), "mMessageListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/message/list", presenter::loadMoreList);
        assertFailedRefreshEnds(tab.findViewById(R.id.mSmartRefreshLayout), "/api/edu/message/list");
    }

    @Test
    public void readMessage() {
        RecyclerView rows = openMessages();
        row(rows, 0).performClick();
        MessageDetailActivity detail = follow(home, MessageDetailActivity.class);
        assertEquals("欢迎使用继续教育云平台", text(detail, R.id.mTitleTextView));
        assertEquals("完善个人信息并选择专业后即可开始学习。", text(detail, R.id.mContentTextView).trim());
        assertEquals("发布人：system", text(detail, R.id.mBottomRightTextView));
    }

    /** The only test that marks wangwu's messages read, so M1 is unread before it. */
    @Test
    public void markAllLoadedMessagesRead() {
        RecyclerView rows = openMessages();
        // A visible dot marks M1 as unread before the click.
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.mCircularView).getVisibility());
        assertEquals(R.mipmap.icon_title_clear, markAllIcon());

        ShadowToast.reset();
        markAll().performClick();
        // The toast counts the messages it marked: here 1.
        waitToast("已将1条消息标记为已读");
        // A read message's dot turns INVISIBLE rather than GONE.
        waitUntil("the read message", () -> row(rows, 0).findViewById(R.id.mCircularView).getVisibility() == View.INVISIBLE);
        assertEquals(R.mipmap.icon_title_clear_gray, markAllIcon());
    }

    @Test
    public void logoutClearsAndLoginReloads() {
        RecyclerView rows = openMessages();
        MyApplication.getInstance().logout();
        // Logout empties the list, and the app then holds a new token even without a user, so the
        // test waits for both.
        waitUntil("the cleared list and a fresh anonymous token", () -> rows(rows).isEmpty()
                && MyApplication.getInstance().getToken() != null);
        // With no messages, "mark all" is hidden.
        assertEquals(View.GONE, markAll().getVisibility());

        signIn();
        // Signing in again reloads the tab's list without another tab switch.
        waitUntil("the reloaded messages", () -> rows(rows).size() == 1);
        assertEquals(View.VISIBLE, markAll().getVisibility());
    }
}
