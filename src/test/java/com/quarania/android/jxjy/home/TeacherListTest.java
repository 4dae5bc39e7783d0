/*
 * Exercises the teacher list screen: paging 20 rows at a time through 25 teachers, loading more at
 * the end, refreshing back to the first page, opening a row's detail and reaching search from the
 * title bar. open gets a token, starts the screen, waits for the first page and clears started
 * intents. The fields screen and list are therefore set before any test reads them.
 */
package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.TeacherListPresenter;
import com.quarania.android.jxjy.ui.home.TeacherListActivity;
import com.quarania.android.jxjy.ui.home.TeacherSearchActivity;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

import org.junit.Test;

/** J25 all teachers with paging, J27 a teacher's detail. */
public class TeacherListTest extends HomeTestBase {

    private TeacherListActivity screen;
    private RecyclerView list;

    private void open() {
        anonymousToken();
        screen = start(TeacherListActivity.class, new Intent());
        list = screen.findViewById(R.id.mRecyclerView);
        waitUntil("the first page", () -> rows(list).size() > 0);
        clearStarted();
    }

    @Test
    public void pagesThroughAllTeachers() {
        open();
        View refreshLayout = screen.findViewById(R.id.mSmartRefreshLayout);
        // a full page of 20 may have more
        assertEquals(20, rows(list).size());
        assertEquals("上拉加载更多", footer(refreshLayout));
        // Scrolling to the last row is enough to start loading the next page; no pull-up gesture
        // is needed here.
        scrollToEnd(list);
        waitUntil("the second page", () -> rows(list).size() > 20);
        // appended; 5 rows is short of a page, so that was the last
        assertEquals(25, rows(list).size());
        assertTrue(texts(row(list, 24)).contains("谢婷"));
        assertEquals("没有更多数据了", footer(refreshLayout));
        scrollToEnd(list);
        // Pulling up after the last page has come leaves the footer at its no-more text.
        pullUp(refreshLayout);
        assertEquals("没有更多数据了", footer(refreshLayout));
        // back at the top, pull-to-refresh loads page 1 again and replaces the list
        row(list, 0);
        refresh(refreshLayout);
        assertEquals(20, rows(list).size());
        assertTrue(texts(row(list, 0)).contains("王建国"));
        // The presenter is read from the screen's field by name, so renaming that field breaks
        // this test.
        TeacherListPresenter presenter = field(screen, "mTeacherListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/teacher/page", presenter::loadMoreList);
    }

    @Test
    public void rowShowsTheTeacher() throws Exception {
        open();
        // Row 1 is the second teacher, whose name and description the detail must show.
        click(row(list, 1));
        Activity detail = follow(nextStarted());
        assertEquals("李明", ((TextView) detail.findViewById(R.id.mNameTextView)).getText().toString());
        assertEquals("注册一级建造师，项目管理专家。", ((TextView) detail.findViewById(R.id.mDescriptionTextView)).getText().toString());
        // the back button sits below the transparent status bar
        assertEquals(StatusBarUtils.getStatusBarHeight(detail),
                ((ViewGroup.MarginLayoutParams) detail.findViewById(R.id.mBackImageButton).getLayoutParams()).topMargin);
    }

    @Test
    public void searchButtonOpensSearch() {
        open();
        ViewGroup titleBar = screen.getCommonTitleBar();
        for (int i = 0; i < titleBar.getChildCount(); i++) {
            View child = titleBar.getChildAt(i);
            // Clicks every ImageButton in the title bar except the one described as back.
            // String.valueOf turns a missing description into "null", so buttons without one are
            // clicked too.
            if (child instanceof ImageButton && !"back".equals(String.valueOf(child.getContentDescription()))) {
                click(child);
            }
        }
        assertEquals(TeacherSearchActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
