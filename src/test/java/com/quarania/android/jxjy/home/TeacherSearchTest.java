/*
 * Drives the teacher search screen through its title bar's search box, its result list and its
 * keyword history list. open starts the screen with an anonymous token and keeps those views in
 * fields, search types a name and waits for the results, and cancel presses the title bar's right
 * text. The first test checks that the history stays the same on screen and in the application's
 * cached keyword list, and that a tapped keyword searches again; the second test removes one
 * keyword in delete mode.
 */
package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.TeacherSearchPresenter;
import com.quarania.android.jxjy.ui.home.TeacherSearchActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** J26 search teachers by name, with the keyword history. */
public class TeacherSearchTest extends HomeTestBase {

    /**
     * Set by open, which each test calls first; every other helper reads these fields, so none may
     * run before it.
     */
    private TeacherSearchActivity screen;
    private EditText box;
    private RecyclerView results;
    private RecyclerView history;

    private void open() {
        anonymousToken();
        screen = start(TeacherSearchActivity.class, new Intent());
        box = screen.getCommonTitleBar().getCenterSearchEditText();
        results = screen.findViewById(R.id.mRecyclerView);
        history = screen.findViewById(R.id.mSearchHistoryRecyclerView);
    }

    /**
     * The wait ends only when the result layout is visible and holds exactly expected rows, so a
     * search that finds nothing ("钱" → 0) still has to leave the history view.
     */
    private void search(String name, int expected) {
        box.setText(name);
        waitUntil(expected + " teachers for " + name, () -> showing(R.id.mSmartRefreshLayout) && rows(results).size() == expected);
    }

    private boolean showing(int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Pressed while results show, it returns to the history; pressed on the history, it finishes
     * the screen, which the two presses at the end of the first test rely on.
     */
    private void cancel() {
        click(screen.getCommonTitleBar().getRightTextView());
    }

    /**
     * The stored list must match the history rows in both content and order.
     */
    private static List<String> storedKeywords() {
        return MyApplication.getInstance().getSpCacheEntity().getCacheHomeDataBean().mTeacherSearchKeywordsList;
    }

    @Test
    public void typingSearchesAndKeepsTheHistory() {
        open();
        assertTrue(showing(R.id.mSearchHistoryRootView));
        assertEquals(0, rows(history).size());
        search("王", 2);
        String shown = texts(results);
        assertTrue(shown, shown.contains("王建国") && shown.contains("王芳"));
        search("李", 1);
        search("钱", 0);
        // A repeated keyword moves to the front and is not added twice, so the searches 王, 李, 钱, 王
        // leave 王, 钱, 李.
        search("王", 2);
        // cancel while results show goes back to the history: newest first, each keyword once
        cancel();
        assertTrue(showing(R.id.mSearchHistoryRootView));
        assertEquals(Arrays.asList("王", "钱", "李"), rows(history));
        assertEquals(Arrays.asList("王", "钱", "李"), storedKeywords());
        // tapping a keyword fills the box and searches it
        click(row(history, 2));
        assertEquals("李", box.getText().toString());
        waitUntil("the keyword's result", () -> showing(R.id.mSmartRefreshLayout) && rows(results).size() == 1);
        assertTrue(texts(row(results, 0)).contains("李明"));
        // Read from the screen's private field so that the retry check can call loadMoreList
        // directly.
        TeacherSearchPresenter presenter = field(screen, "mTeacherSearchPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/teacher/page", presenter::loadMoreList);
        // cancel on the history leaves the page
        cancel();
        cancel();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteModeRemovesKeywords() {
        open();
        search("李", 1);
        search("王", 2);
        cancel();
        TextView delete = screen.findViewById(R.id.mDeleteTextView);
        click(delete);
        assertEquals("完成", delete.getText().toString());
        // Row 0 holds the newest keyword, 王, so removing it leaves only 李.
        View remove = row(history, 0).findViewById(R.id.mDeleteImageButton);
        assertEquals(View.VISIBLE, remove.getVisibility());
        click(remove);
        assertEquals(Arrays.asList("李"), rows(history));
        assertEquals(Arrays.asList("李"), storedKeywords());
        click(delete);
        // Leaving delete mode clears the button text and hides each row's remove button again.
        assertEquals("", delete.getText().toString());
        assertEquals(View.GONE, row(history, 0).findViewById(R.id.mDeleteImageButton).getVisibility());
    }
}
