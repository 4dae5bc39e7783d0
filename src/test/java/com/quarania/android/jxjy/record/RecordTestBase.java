package com.quarania.android.jxjy.record;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.AppTestBase;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Records, credits, certificates, notices and messages, seen by wangwu (finished P_EJ_002, approved
 * certificate). Screens opened here are destroyed after each test, so none of them keeps listening
 * to EventBus.
 */
abstract class RecordTestBase extends AppTestBase {
    /** Starts a screen as Android would, with the intent the calling screen built. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent);
    }

    /** Starts the screen the given one asked Android to open, checking its class. */
    protected <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + next);
        }
        return start(type, next);
    }

    /** Logs wangwu in through the login screen and waits for the screen's own end (toast, event 100). */
    protected static void signIn() {
        login("wangwu", "abc12345");
        String done = RuntimeEnvironment.getApplication().getString(R.string.info_loginSuccess);
        waitUntil("the login screen's end", () -> done.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Opens the home screen, which fetches and caches the signed-in user's profile. */
    protected HomeActivity openHome() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        waitUntil("wangwu's profile", () -> "wangwu".equals(MyApplication.getInstance().getSpUserEntity().getUserName()));
        return home;
    }

    /** Selects a bottom tab of the home screen as a tap would. */
    protected static void homeTab(HomeActivity home, int index) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mBottomCommonTabLayout)).getChildAt(0);
        tabs.getChildAt(index).performClick();
    }

    /** The rows a list holds. */
    protected static List<?> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The laid-out view of a row, once the list has drawn it. */
    protected static View row(RecyclerView list, int position) {
        waitUntil("row " + position, () -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The footer's words under a paged list ("no more data" once the last page is in). */
    protected static String footer(View refreshLayout) {
        return ((TextView) ((ViewGroup) refreshLayout).getChildAt(1)).getText().toString();
    }

    /** Waits for a toast with this text. */
    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
