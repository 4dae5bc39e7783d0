/*
 * Opens the home tab with an anonymous token and checks its sections and where their links lead:
 * the ticker, teacher strip, book list, banner, course tiles, and the more and shop links.
 * openHome stores the home fragment's view in page, waits until every section has loaded and
 * clears started intents. This way each test's nextStarted sees only what its own click started.
 * banner reads the slides from page, so it needs openHome first.
 */
package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.HtmlActivity;
import com.quarania.android.jxjy.ui.fragment.HomeFragment;
import com.quarania.android.jxjy.ui.home.ProductCourseListActivity;
import com.quarania.android.jxjy.ui.home.ShopCourseListActivity;
import com.quarania.android.jxjy.ui.home.TeacherListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J21 home page, J22 banner link, J23 textbook buy link, J24 the courses of a home tile. */
public class HomePageTest extends HomeTestBase {

    /**
     * Set by openHome from the attached HomeFragment and read by banner and the tests; it is null
     * until openHome runs.
     */
    private View page;

    private View openHome() {
        anonymousToken();
        HomeActivity home = start(HomeActivity.class, new Intent());
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                page = fragment.getView();
            }
        }
        RecyclerView teachers = page.findViewById(R.id.mHomeTeamsRecyclerView);
        RecyclerView books = page.findViewById(R.id.mBookRecyclerView);
        // Each condition covers one section that loads on its own: teachers, books, the ticker
        // (through a notice's month-day), banner slides and the course block becoming visible.
        waitUntil("the home sections", () -> rows(teachers).size() > 0 && rows(books).size() > 0
                && texts(page).contains("05-10") && banner().getChildCount() > 0
                && page.findViewById(R.id.mCourseInfoRootView).getVisibility() == View.VISIBLE);
        clearStarted();
        return page;
    }

    private ViewGroup banner() {
        // The banner's first child holds the slides, so its child count is the number of slides
        // loaded.
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.mHomeTopBanner)).getChildAt(0);
    }

    @Test
    public void homeShowsEverySection() throws Exception {
        openHome();
        String shown = texts(page);
        assertTrue(shown, shown.contains("继续教育云平台"));
        // ticker: two notices per page with their month-day; the other organisation's item is left out
        assertTrue(shown, shown.contains("关于开展2024年度建造师继续教育的通知|05-10|建造师注册管理办法解读|04-20"));
        assertFalse(shown, shown.contains("山东"));
        // the strip shows the first page of six teachers; only the first book is kept
        RecyclerView teachers = page.findViewById(R.id.mHomeTeamsRecyclerView);
        assertEquals(6, rows(teachers).size());
        assertTrue(texts(row(teachers, 0)).contains("王建国"));
        RecyclerView books = page.findViewById(R.id.mBookRecyclerView);
        assertEquals(1, rows(books).size());
        assertTrue(texts(row(books, 0)).contains("2024版建造师继续教育教材"));
        // the chosen organisation has three notices: the third gets a ticker page of its own
        click(page.findViewById(R.id.mProvinceTextView));
        RecyclerView orgs = follow(nextStarted()).findViewById(R.id.mRecyclerView);
        waitUntil("the organisations", () -> rows(orgs).size() == 2);
        click(row(orgs, 1));
        waitUntil("the third notice", () -> texts(page).contains("山东省二级建造师继续教育安排|03-15"));
    }

    @Test
    public void bannerOpensItsPage() {
        openHome();
        View slide = banner().getChildAt(0);
        String title = ((TextView) slide.findViewById(R.id.mBannerTitleTextView)).getText().toString();
        click(slide);
        Intent html = nextStarted();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals(title, html.getStringExtra("key_title_string"));
        // The test does not fix which slide comes first, so the expected URL is chosen from the
        // title: "学习常见问题" maps to the questions page, and any other title to the about page.
        String page = title.equals("学习常见问题") ? "/app/qaq.html" : "/app/about.html";
        assertEquals(HOST + page, html.getStringExtra("key_url_string"));
    }

    @Test
    public void textbookBuyOpensItsShop() {
        openHome();
        click(row(page.findViewById(R.id.mBookRecyclerView), 0).findViewById(R.id.mBuyTextView));
        Intent html = nextStarted();
        assertEquals(HtmlActivity.class.getName(), html.getComponent().getClassName());
        assertEquals(HOST + "/app/books.html", html.getStringExtra("key_url_string"));
    }

    @Test
    public void courseTileListsItsCourses() throws Exception {
        openHome();
        click(page.findViewById(R.id.mHomeCourse1ImageView));
        ProductCourseListActivity list = (ProductCourseListActivity) follow(nextStarted());
        RecyclerView courses = list.findViewById(R.id.mRecyclerView);
        waitUntil("the tile's courses", () -> rows(courses).size() > 0);
        // The tile's list takes the product name as its title bar text.
        assertEquals("一建·建设工程经济", list.getCommonTitleBar().getCenterTextView().getText().toString());
        // every chapter of the product's two resources
        assertEquals(3, rows(courses).size());
        String first = texts(row(courses, 0));
        assertTrue(first, first.contains("必修 第一章 资金时间价值") && first.contains("王建国") && first.contains("4学时"));
        assertTrue(texts(row(courses, 1)).contains("选修 第二章 财务分析"));
        // pull-to-refresh loads the list again and replaces it
        refresh(list.findViewById(R.id.mSmartRefreshLayout));
        // The count stays at three, so a refresh replaces the rows rather than appending to them.
        assertEquals(3, rows(courses).size());
    }

    @Test
    public void emptyTileSaysNoCourses() {
        openHome();
        // the server has four tiles, so the fifth stays empty
        click(page.findViewById(R.id.mHomeCourse5ImageView));
        assertEquals("当前专业暂无相关课程", ShadowToast.getTextOfLatestToast());
        // No screen is started for an empty tile; the toast is the only response.
        assertNull(nextStarted());
    }

    @Test
    public void moreAndShopLinksOpenTheirLists() {
        openHome();
        click(page.findViewById(R.id.mTeamsMoreTextView));
        // Each link is checked through the class named in the started intent, without opening the
        // screen.
        assertEquals(TeacherListActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(page.findViewById(R.id.mShoppingMallTextView));
        assertEquals(ShopCourseListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
