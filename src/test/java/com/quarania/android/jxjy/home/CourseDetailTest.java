/*
 * Opens a course detail screen the way a user does, from the first row of the shop list. It checks
 * the header, prices, tabs and the chapter catalog of each tab. It then opens a detail for a
 * product code the server does not know and expects the server's error message on screen. text
 * reads one TextView by id, while the list, wait and click helpers come from HomeTestBase.
 */
package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.ui.home.CourseDetailActivity;
import com.quarania.android.jxjy.ui.home.ShopCourseListActivity;

import org.junit.Test;

/** J29 a course's detail and its tabs, with its prices (N10). */
public class CourseDetailTest extends HomeTestBase {

    private static String text(CourseDetailActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheCourseAndItsTabs() throws Exception {
        anonymousToken();
        ShopCourseListActivity shop = start(ShopCourseListActivity.class, new Intent());
        RecyclerView list = shop.findViewById(R.id.mRecyclerView);
        waitUntil("the courses", () -> rows(list).size() > 0);
        // Captured before leaving the list, so the detail's purchase counter can later be matched
        // against the value the shop row showed.
        String shopRow = texts(row(list, 0));
        // Drops earlier started screens so that nextStarted returns the intent the row click
        // produces.
        clearStarted();
        click(row(list, 0));
        CourseDetailActivity screen = (CourseDetailActivity) follow(nextStarted());
        RecyclerView tabs = screen.findViewById(R.id.mTabRecyclerView);
        RecyclerView catalog = screen.findViewById(R.id.mCatalogRecyclerView);
        waitUntil("the detail, tabs and catalog", () -> !text(screen, R.id.mTitleTextView).isEmpty()
                && rows(tabs).size() > 0 && rows(catalog).size() > 0);
        assertEquals("一建·建设工程经济 继续教育主项班", text(screen, R.id.mTitleTextView));
        assertEquals("建设工程经济", text(screen, R.id.mTypeNameTextView));
        assertEquals("¥300.00", text(screen, R.id.mPriceTextView));
        assertEquals("¥399.00", text(screen, R.id.mDiscountPriceTextView));
        assertEquals("¥300.00", text(screen, R.id.mBottomPriceTextView));
        // The counter is wrapped in the '|' separators that texts adds, so it must equal one whole
        // field of the shop row, not just part of one.
        assertTrue(shopRow, shopRow.contains("|" + text(screen, R.id.mCounterTextView) + "|"));
        assertTrue(text(screen, R.id.mInfoTextView).contains("一级建造师建设工程经济专业继续教育课程"));
        // one tab per resource, the first one's chapters below
        assertEquals("建设工程经济（专业课）|一建公共课|", texts(tabs));
        assertEquals(2, rows(catalog).size());
        assertEquals("必修|第一章 资金时间价值|2视频|4学时|", texts(row(catalog, 0)));
        assertEquals("选修|第二章 财务分析|1视频|2学时|", texts(row(catalog, 1)));
        click(row(tabs, 1));
        // Waiting on the count is needed because the second tab's chapters replace the first tab's
        // two rows only after a load.
        waitUntil("the second tab's chapters", () -> rows(catalog).size() == 1);
        assertEquals("必修|第一章 职业道德|1视频|2学时|", texts(row(catalog, 0)));
    }

    @Test
    public void unknownCourseShowsTheServerMessage() {
        anonymousToken();
        ShopCourseItemBean gone = new ShopCourseItemBean();
        gone.setProductCode("P_GONE");
        CourseDetailActivity screen = start(CourseDetailActivity.class,
                new Intent().putExtras(CourseDetailActivity.buildBundle(gone)));
        waitUntil("the error", () -> texts(screen.getWindow().getDecorView()).contains("课程不存在"));
    }
}
