package com.quarania.android.jxjy.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.adapter.CourseLearnCatalogListAdapter;
import com.quarania.android.jxjy.ui.learn.CourseLearnActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J37 watching course videos: the player's clock runs, the app saves records and the server adds them up. */
public class CourseLearnTest extends LearnTestBase {

    /** Watching both videos of chapter 1 to their end brings the chapter to 100% on the course list. */
    @Test
    public void watchingAddsUpToTheChapter() {
        RecyclerView list = courseList(openMainMajor(), 0);
        watchChapterOne(list);
        waitUntil("chapter 1 at 100%", () -> "100%".equals(text(row(list, 0), R.id.mProgressTextView)));
    }

    /** The catalog opens on the chapter's first video; an exam stays locked until its chapter's videos are watched. */
    @Test
    public void catalogLocksTheExamOfAnUnwatchedChapter() {
        RecyclerView list = courseList(openMainMajor(), 0);
        tap(row(list, 0));
        CourseLearnActivity learn = follow(CourseLearnActivity.class);
        RecyclerView catalog = learn.findViewById(R.id.mCatalogRecyclerView);
        waitUntil("the catalog", () -> rows(catalog).size() == 7);
        assertEquals(1, ((CourseLearnCatalogListAdapter) catalog.getAdapter()).getCurrentSelectedIndex());
        assertEquals("建设工程经济（专业课）", text(learn.getWindow().getDecorView(), R.id.mCourseTitleTextView));

        tap(row(catalog, 6));
        waitToast(string(R.string.learnVideoFirst));
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The second tab shows the course's introduction and the video's teacher instead of the catalog. */
    @Test
    public void introTabShowsCourseAndTeacher() {
        RecyclerView list = courseList(openMainMajor(), 0);
        tap(row(list, 0));
        CourseLearnActivity learn = follow(CourseLearnActivity.class);
        waitUntil("the catalog", () -> rows(learn.findViewById(R.id.mCatalogRecyclerView)).size() == 7);
        tap(row(learn.findViewById(R.id.mTabRecyclerView), 1));
        assertEquals(View.VISIBLE, learn.findViewById(R.id.mCourseInfoRootView).getVisibility());
        assertEquals(View.GONE, learn.findViewById(R.id.mCatalogRecyclerView).getVisibility());
        assertEquals("资金时间价值、财务分析等专业内容。", text(learn.getWindow().getDecorView(), R.id.mCourseInfoTextView).trim());
        assertEquals("王建国", text(learn.getWindow().getDecorView(), R.id.mTeacherNameTextView));
    }
}
