package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.ShopCourseListPresenter;
import com.quarania.android.jxjy.ui.home.ShopCourseListActivity;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;

import org.junit.Test;

/** J28 shop courses by category, with their prices (N10). */
public class ShopCourseListTest extends HomeTestBase {

    private ShopCourseListActivity screen;
    private RecyclerView list;
    private RecyclerView parents;
    private RecyclerView children;

    private void open() {
        anonymousToken();
        screen = start(ShopCourseListActivity.class, new Intent());
        list = screen.findViewById(R.id.mRecyclerView);
        parents = screen.findViewById(R.id.mCategory1RecyclerView);
        children = screen.findViewById(R.id.mCategory2RecyclerView);
        waitUntil("the courses and categories", () -> rows(list).size() > 0 && rows(parents).size() > 0);
    }

    /** Opens the picker, taps a parent and a child category, then confirms. */
    private void pick(int parent, int child) {
        click(screen.getCommonTitleBar().getRightTextView());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.mCategoryRootView).getVisibility());
        click(row(parents, parent));
        click(row(children, child));
        click(screen.findViewById(R.id.mConfirmTextView));
        assertEquals(View.GONE, screen.findViewById(R.id.mCategoryRootView).getVisibility());
    }

    @Test
    public void listsEveryCourseOnOnePage() {
        open();
        assertEquals(4, rows(list).size());
        String first = texts(row(list, 0));
        assertTrue(first, first.contains("一建·建设工程经济 继续教育主项班|建设工程经济|¥300.00|¥399.00|"));
        assertTrue(first, first.matches(".*\\|\\d+人已购买\\|.*"));
        // the server says this page is the last: pulling up past the end loads nothing
        View refreshLayout = screen.findViewById(R.id.mSmartRefreshLayout);
        scrollToEnd(list);
        pullUp(refreshLayout);
        assertEquals("上拉加载更多", footer(refreshLayout));
        // as with a server holding more pages: a next page that fails to come does not leave
        // the footer loading, so pulling up again asks again
        ((SmartRefreshLayout) refreshLayout).setEnableLoadMore(true);
        failNext("PageIndexProduct");
        pullUp(refreshLayout);
        waitForRequests();
        int asked = sent("PageIndexProduct").size();
        pullUp(refreshLayout);
        waitForRequests();
        assertEquals(asked + 1, sent("PageIndexProduct").size());
        // pull-to-refresh replaces the page
        row(list, 0);
        refresh(refreshLayout);
        assertEquals(4, rows(list).size());
        ShopCourseListPresenter presenter = field(screen, "mShopCourseListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/product/web/PageIndexProduct", presenter::loadMoreList);
    }

    @Test
    public void categoriesFilterTheList() {
        open();
        click(screen.getCommonTitleBar().getRightTextView());
        assertEquals("全部|一级建造师|二级建造师|", texts(parents));
        // a parent brings its own children after "all"; confirming "all" takes the parent
        click(row(parents, 1));
        assertEquals("全部|建设工程经济|建设工程项目管理|一建公共课|", texts(children));
        click(screen.findViewById(R.id.mConfirmTextView));
        waitUntil("the 一级 courses", () -> rows(list).size() == 2);
        assertTrue(texts(list).contains("一建·建设工程项目管理 增项班"));
        // a child of another parent
        pick(2, 1);
        waitUntil("one 二级 course", () -> rows(list).size() == 1);
        assertTrue(texts(list).contains("二建·建设工程施工管理 继续教育主项班"));
        // cancel keeps the list as it was
        click(screen.getCommonTitleBar().getRightTextView());
        click(row(parents, 0));
        click(screen.findViewById(R.id.mCancelTextView));
        assertEquals(1, rows(list).size());
        // a category without courses
        pick(1, 3);
        waitUntil("the empty text", () -> texts(list).contains("课程录制中"));
        assertEquals(0, rows(list).size());
        // each cancel keeps that choice, and a refresh reloads it
        for (int i = 0; i < 2; i++) {
            click(screen.getCommonTitleBar().getRightTextView());
            click(screen.findViewById(R.id.mCancelTextView));
        }
        refresh(screen.findViewById(R.id.mSmartRefreshLayout));
        assertEquals(0, rows(list).size());
    }
}
