package com.quarania.android.jxjy.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.presenter.SaveLearnRecordPresenter;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.adapter.CourseLearnCatalogListAdapter;
import com.quarania.android.jxjy.ui.fragment.LearnMajorDetailFragment;
import com.quarania.android.jxjy.ui.learn.CourseLearnActivity;
import com.quarania.android.jxjy.ui.mine.LoginActivity;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J33 learning home, J34 statistics of a major, J36 resume from the last record, J41 apply for a certificate. */
public class LearnHomeTest extends LearnTestBase {

    @Test
    public void loggedOutAsksToLogIn() {
        HomeActivity home = openLearnTab();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        View learn = learnFragment(home).getView();
        assertEquals(string(R.string.notLogin), text(learn, R.id.mEmptyTextView));
        tap(learn.findViewById(R.id.mEmptyButtonTextView));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the login made there loads the profile, though the mine tab was never shown
        signIn("zhangsan");
        RecyclerView tabs = learn.findViewById(R.id.mMajorTabRecyclerView);
        waitUntil("the majors after the login", () -> rows(tabs).size() == 2);
    }

    /** One tab per major of the profile; the added major's course was never paid for. */
    @Test
    public void showsATabPerMajor() {
        signIn("zhangsan");
        HomeActivity home = openLearnTab();
        LearnMajorDetailFragment added = majorPage(home, 1, "KC_JX_YJ_002");
        RecyclerView tabs = learnFragment(home).getView().findViewById(R.id.mMajorTabRecyclerView);
        assertEquals("建设工程经济", text(row(tabs, 0), R.id.mTextView));
        assertEquals("建设工程项目管理", text(row(tabs, 1), R.id.mTextView));
        assertEquals(string(R.string.notBuy), text(added.getView(), R.id.mEmptyTextView));
        assertEquals(View.VISIBLE, added.getView().findViewById(R.id.mEmptyRootView).getVisibility());
    }

    /** The circle shows the hours learnt out of the 8 required, as the server adds them up. */
    @Test
    public void statisticsShowTheServersSums() {
        View page = openMainMajor().getView();
        waitUntil("the statistics", () -> text(page, R.id.mStatisticsProgressTotalTextView).equals("/8"));
        JsonObject sta = JsonParser.parseString(get("/api/edu/study/sta?productCode=P_YJ_001&professionCode=KC_JX_YJ_001"
                + "&userName=zhangsan&isMaster=yes&token=" + MyApplication.getInstance().getToken()))
                .getAsJsonObject().getAsJsonObject("data");
        assertEquals(sta.get("period").getAsString(), text(page, R.id.mStatisticsProgressCurrentTextView));
        assertEquals("必修学时：" + sta.get("periodRequired").getAsString(), text(page, R.id.mRequiredTextView));
        waitUntil("the status tag", () -> text(page, R.id.mStatisticsTitleTagTextView).equals(string(R.string.learnStatus_doing)));
        assertTrue(page.findViewById(R.id.mSubCourseTimeTextView).isEnabled());
        assertEquals(page.getResources().getColor(R.color.bg_red), fill(page.findViewById(R.id.mApplyCertButtonTextView)));
        RecyclerView resources = page.findViewById(R.id.mCourseTabRecyclerView);
        waitUntil("the main major's two resource tabs, the public course kept", () -> rows(resources).size() == 2);
    }

    /** wangwu's certificate is approved (TG): the major is shown finished and credits can no longer be added. */
    @Test
    public void approvedCertificateShowsFinished() {
        signIn("wangwu");
        View page = majorPage(openLearnTab(), 0, "KC_JX_EJ_002").getView();
        waitUntil("the status tag", () -> text(page, R.id.mStatisticsTitleTagTextView).equals(string(R.string.learnStatus_finish)));
        assertFalse(page.findViewById(R.id.mSubCourseTimeTextView).isEnabled());
        assertEquals(page.getResources().getColor(R.color.text_999), fill(page.findViewById(R.id.mApplyCertButtonTextView)));
        assertEquals(0xFFEEEEEE, fill(page.findViewById(R.id.mSubCourseTimeTextView)));
    }

    /** The record row resumes the last video watched (here in the public course, not the selected tab), from where it stopped. */
    @Test
    public void recordRowResumesTheLastVideo() {
        signIn("zhangsan");
        SaveLearnRecordRequestBean record = new SaveLearnRecordRequestBean();
        record.setSectionId("S_YJZH_1_1");
        record.setTimeDisplay("20");
        new SaveLearnRecordPresenter().saveRecordInfo(record);
        String last = "/api/edu/study/record?productCode=P_YJ_001&token=" + MyApplication.getInstance().getToken();
        waitUntil("the record saved", () -> get(last).contains("S_YJZH_1_1"));

        View page = majorPage(openLearnTab(), 0, "KC_JX_YJ_001").getView();
        waitUntil("the record row", () -> page.findViewById(R.id.mRecordRootView).getVisibility() == View.VISIBLE);
        assertEquals("1.1 建造师职业道德", text(page, R.id.mRecordTitleTextView));
        tap(page.findViewById(R.id.mRecordRow));
        CourseLearnActivity learn = follow(CourseLearnActivity.class);
        RecyclerView catalog = learn.findViewById(R.id.mCatalogRecyclerView);
        waitUntil("the catalog", () -> rows(catalog).size() == 2);
        assertEquals("一建公共课", text(learn.getWindow().getDecorView(), R.id.mCourseTitleTextView));
        assertEquals(1, ((CourseLearnCatalogListAdapter) catalog.getAdapter()).getCurrentSelectedIndex());
        assertTrue(texts(learn.findViewById(R.id.mSuperPlayerView)).contains("00:20 / 10:00"));
    }

    /** The certificate is refused while hours are missing (chapter 2 is never finished here). */
    @Test
    public void applyCertNeedsAllHours() {
        View page = openMainMajor().getView();
        tap(page.findViewById(R.id.mApplyCertButtonTextView));
        waitToast("未达到申请条件：学时未修满");
    }

    /** The solid colour a button's background shows in the button's present state. */
    private static int fill(View button) {
        return ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    /** A plain GET to the stub server. */
    private static String get(String pathAndQuery) {
        try (InputStream in = new URL(HOST + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
