package com.quarania.android.jxjy.learn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.quarania.android.jxjy.AppTestBase;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.fragment.HomeLearnFragment;
import com.quarania.android.jxjy.ui.fragment.LearnMajorDetailCourseListFragment;
import com.quarania.android.jxjy.ui.fragment.LearnMajorDetailFragment;
import com.quarania.android.jxjy.ui.learn.CourseLearnActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Learning area, seen by zhangsan: owns P_YJ_001 (main major KC_JX_YJ_001: tab 0 R_YJ_001 with chapter 1
 * = 2 videos + exam + handout and chapter 2 = 1 video + exam, tab 1 R_YJ_ZH); the added major KC_JX_YJ_002
 * is not bought. Records only grow on the server, so the tests share out the state they need: only ExamTest
 * submits chapter 1's exam, and no test watches chapter 2's video or submits its exam (it stays locked, and
 * the certificate stays out of reach). Screens opened here are destroyed after each test, so none keeps
 * listening to EventBus or saving records.
 */
abstract class LearnTestBase extends AppTestBase {
    private final Map<Activity, ActivityController<?>> controllers = new LinkedHashMap<>();

    @After
    public void closeScreens() {
        idle();
        List<Activity> open = new ArrayList<>(controllers.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            close(open.get(i));
        }
    }

    /** Starts a screen as Android would, with the intent the calling screen built. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** Starts the screen the app last asked Android to open, checking its class. */
    protected <T extends Activity> T follow(Class<T> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + next);
        }
        return start(type, next);
    }

    /** Tears a screen down as Android does once it has finished. */
    protected void close(Activity screen) {
        ActivityController<?> controller = controllers.remove(screen);
        try {
            controller.pause().stop().destroy();
        } catch (RuntimeException ignored) {
            // already torn down
        }
    }

    /** Logs the user in through the login screen and waits for the screen's own end (toast, event 100). */
    protected static void signIn(String userName) {
        login(userName, "abc12345");
        waitToast(string(R.string.info_loginSuccess));
    }

    /** Opens the home screen and taps its learning tab. */
    protected HomeActivity openLearnTab() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        if (MyApplication.getInstance().isAlreadyLogin()) {
            waitUntil("the profile", () -> MyApplication.getInstance().getSpUserEntity().userInfo != null);
        }
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mBottomCommonTabLayout)).getChildAt(0);
        tap(tabs.getChildAt(1));
        return home;
    }

    protected static HomeLearnFragment learnFragment(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeLearnFragment) {
                return (HomeLearnFragment) f;
            }
        }
        throw new AssertionError("no learning tab");
    }

    /** Taps the major's tab (its position among the user's majors) and returns its page once built. */
    protected static LearnMajorDetailFragment majorPage(HomeActivity home, int position, String typeCode) {
        HomeLearnFragment learn = learnFragment(home);
        RecyclerView tabs = learn.getView().findViewById(R.id.mMajorTabRecyclerView);
        waitUntil("the major tabs", () -> rows(tabs).size() > position);
        tap(row(tabs, position));
        waitUntil("the page of " + typeCode, () -> findMajorPage(learn, typeCode) != null);
        return findMajorPage(learn, typeCode);
    }

    private static LearnMajorDetailFragment findMajorPage(HomeLearnFragment learn, String typeCode) {
        for (Fragment f : learn.getChildFragmentManager().getFragments()) {
            if (f instanceof LearnMajorDetailFragment && f.getView() != null
                    && typeCode.equals(f.getArguments().getString("key_code_string"))) {
                return (LearnMajorDetailFragment) f;
            }
        }
        return null;
    }

    /** zhangsan's main major page, logged in and opened from the home screen. */
    protected LearnMajorDetailFragment openMainMajor() {
        signIn("zhangsan");
        return majorPage(openLearnTab(), 0, "KC_JX_YJ_001");
    }

    /** The course list of a major page's tab, once its rows have arrived. */
    protected static RecyclerView courseList(LearnMajorDetailFragment page, int tab) {
        waitUntil("the course list of tab " + tab, () -> courseListOrNull(page, tab) != null
                && rows(courseListOrNull(page, tab)).size() > 0);
        return courseListOrNull(page, tab);
    }

    private static RecyclerView courseListOrNull(LearnMajorDetailFragment page, int tab) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof LearnMajorDetailCourseListFragment && f.getView() != null && tab-- == 0) {
                return f.getView().findViewById(R.id.mRecyclerView);
            }
        }
        return null;
    }

    /**
     * Watches both videos of chapter 1 to their end: the row opens the learning screen on the chapter's
     * first video, the player's clock runs past the server's length (60 s), the second video is picked in
     * the catalog and runs past 90 s; then back, as the user leaves.
     */
    protected void watchChapterOne(RecyclerView list) {
        tap(row(list, 0));
        CourseLearnActivity learn = follow(CourseLearnActivity.class);
        RecyclerView catalog = learn.findViewById(R.id.mCatalogRecyclerView);
        waitUntil("the catalog", () -> rows(catalog).size() == 7);
        play(65);
        tap(row(catalog, 2));
        play(95);
        learn.onBackPressed();
        close(learn);
    }

    /** Lets the main looper's clock run, as time passes while a video plays. */
    protected static void play(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs what it posted. */
    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    protected static List<?> rows(RecyclerView list) {
        return list.getAdapter() == null ? new ArrayList<>() : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** The laid-out view of a row (scrolled into view first). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of a view's TextViews, each followed by '|'. */
    protected static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    protected static void waitToast(String text) {
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
