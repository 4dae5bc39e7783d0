package com.quarania.android.jxjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.quarania.android.jxjy.AppTestBase;
import com.quarania.android.jxjy.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Helpers for the home, shop and teacher screens: an anonymous token as the splash screen gets it,
 * screens that are destroyed after each test (they register EventBus), and the gestures and reads
 * a user makes on lists.
 */
public abstract class HomeTestBase extends AppTestBase {
    /** A tap on a view, then the main looper runs what the tap posted. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The anonymous token every visitor gets at start-up (FIND_TOKEN). */
    protected static void anonymousToken() {
        MyApplication.getInstance().refreshAccessToken();
        waitUntil("a token", () -> MyApplication.getInstance().getToken() != null);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent);
    }

    /** Opens the screen an earlier screen asked for, with the extras it passed. */
    protected Activity follow(Intent intent) throws ClassNotFoundException {
        assertNotNull("no screen was started", intent);
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static void clearStarted() {
        while (nextStarted() != null) {
            // drop screens started before the action under test
        }
    }

    protected static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The row's view as laid out on screen (scrolled into view first). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Every text shown under the view, joined by '|'. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A finger dragging the list down from its top (pull-to-refresh). */
    protected static void pullDown(View refreshLayout) {
        drag(refreshLayout, 10, 40, 100, 200, 350, 500);
    }

    /** A finger dragging the list up past its end (pull-up to load more). */
    protected static void pullUp(View refreshLayout) {
        drag(refreshLayout, 500, 470, 400, 300, 150, 10);
    }

    /** The status line under the list ("上拉加载更多", "正在加载…", "没有更多数据了"). */
    protected static String footer(View refreshLayout) {
        return ((TextView) ((ViewGroup) refreshLayout).getChildAt(1)).getText().toString();
    }

    private static void drag(View refreshLayout, float... ys) {
        long t = SystemClock.uptimeMillis();
        float x = refreshLayout.getWidth() / 2f;
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, ys[ys.length - 1], 0));
    }

    /** Pulls the list down and waits until the refresh this started has finished. */
    protected static void refresh(View refreshLayout) {
        TextView header = (TextView) ((ViewGroup) refreshLayout).getChildAt(0);
        pullDown(refreshLayout);
        assertEquals("正在刷新…", header.getText().toString());
        waitUntil("the refresh", () -> header.getText().toString().equals("刷新完成"));
    }

    /** The user scrolls the list to its last row. */
    protected static void scrollToEnd(RecyclerView list) {
        waitUntil("the list laid out", () -> list.getChildCount() > 0);
        list.scrollBy(0, 100_000);
    }
}
