/*
 * Checks zhangsan's main major course list through the shared base helpers. The first resource tab
 * shows two chapters, each with its hours, video count and required tag, and the second tab shows
 * a single chapter. The study list's load-more must retry a failed page. The server refuses to
 * start an exam for a chapter whose video was not watched.
 */
package com.quarania.android.jxjy.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.fragment.LearnMajorDetailCourseListFragment;
import com.quarania.android.jxjy.ui.fragment.LearnMajorDetailFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** J35 the course list of a learning tab. */
public class CourseListTest extends LearnTestBase {

    /** Each resource tab lists its chapters with hours, videos and the required tag. */
    @Test
    public void tabsListTheirChapters() {
        LearnMajorDetailFragment page = openMainMajor();
        RecyclerView list = courseList(page, 0);
        assertEquals(2, rows(list).size());
        View first = row(list, 0);
        assertEquals("第一章 资金时间价值", text(first, R.id.mTitleTextView));
        assertEquals("4学时", text(first, R.id.mCourseTextView));
        assertEquals("2个视频", text(first, R.id.mVideoTextView));
        assertEquals(string(R.string.required), text(first, R.id.mTagTextView));
        assertEquals(string(R.string.not_required), text(row(list, 1), R.id.mTagTextView));

        // Tapping the second resource tab builds its list fragment, and courseList(page, 1) picks
        // the second list fragment that has a view.
        tap(row(page.getView().findViewById(R.id.mCourseTabRecyclerView), 1));
        RecyclerView publicCourse = courseList(page, 1);
        assertEquals(1, rows(publicCourse).size());
        assertEquals("第一章 职业道德", text(row(publicCourse, 0), R.id.mTitleTextView));
        // Both tabs' list fragments live in the page's child fragment manager, so the one now
        // visible is picked to refresh; get throws if none is visible.
        LearnMajorDetailCourseListFragment shown = (LearnMajorDetailCourseListFragment) page.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LearnMajorDetailCourseListFragment && f.isVisible()).findFirst().get();
        assertLoadMoreRetriesTheFailedPage("/api/edu/study/list", () -> shown.refreshCourseList(true));
    }

    /** Chapter 2's exam is offered, but the server refuses to start it before the chapter's video is watched. */
    @Test
    public void examBeforeTheVideosIsRefused() {
        // Row 1 is chapter 2, whose video no test watches, so its exam is refused in every run.
        RecyclerView list = courseList(openMainMajor(), 0);
        View second = row(list, 1);
        assertEquals(string(R.string.exam_wks), text(second, R.id.mLearnTextView));
        tap(second.findViewById(R.id.mLearnTextView));
        waitToast("请先学完本章全部视频");
        // No new screen was requested, so the refusal came before the exam screen could open.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
