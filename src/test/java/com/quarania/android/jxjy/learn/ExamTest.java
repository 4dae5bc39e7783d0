/*
 * Opens exam screens in two ways: through the course list after chapter 1's videos are watched, or
 * directly for chapter 2, after the exam data is written into the cached entity. confirm and
 * dialog find a showing app dialog by its title view, read its message and press its positive
 * button. This answers both the submit prompt and the result dialog. Only the first test submits a
 * paper; the other two open chapter 2's exam and never submit it, so the server state the other
 * tests rely on stays put.
 */
package com.quarania.android.jxjy.learn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalExamPagerData;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.ui.learn.ExamActivity;
import com.quarania.android.jxjy.ui.learn.ExamAnswerCardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J38 taking an exam and submitting it (score from the server), J39 the answer card. */
public class ExamTest extends LearnTestBase {

    /** After chapter 1's videos, a blank paper fails and can be taken again; the right answers pass it for good. */
    @Test
    public void blankPaperFailsRightAnswersPass() {
        RecyclerView list = courseList(openMainMajor(), 0);
        watchChapterOne(list);

        // The first attempt submits with no answers, so the prompt warns that questions are
        // unfinished and the score is 0 of 5. The course list then offers the exam again.
        ExamActivity exam = openExam(list);
        tap(exam.findViewById(R.id.mSubmitTextView));
        assertEquals("未做完试题，确定提交试卷吗？", confirm("提交试卷"));
        assertEquals("得分 0，不及格（答对 0/5 题）", confirm(string(R.string.submitSuccess)));
        assertTrue(exam.isFinishing());
        waitUntil("the exam offered again", () -> string(R.string.exam_wks).equals(text(row(list, 0), R.id.mLearnTextView)));

        exam = openExam(list);
        // Each value is the option row tapped on the current question before next moves on; these
        // five choices score 5 of 5.
        for (int answer : new int[]{1, 2, 0, 1, 0}) {
            tap(row(exam.findViewById(R.id.mSelectionRecyclerView), answer));
            tap(exam.findViewById(R.id.mNextTextView));
        }
        tap(exam.findViewById(R.id.mSubmitTextView));
        assertEquals("确定提交试卷吗？", confirm("提交试卷"));
        assertEquals("得分 100，及格（答对 5/5 题）", confirm(string(R.string.submitSuccess)));
        waitUntil("the exam passed", () -> string(R.string.exam_jg).equals(text(row(list, 0), R.id.mLearnTextView)));
        // Once the exam is passed, its button shows a toast instead of opening the exam.
        tap(row(list, 0).findViewById(R.id.mLearnTextView));
        waitToast(string(R.string.examPassedInfo));
    }

    /** The card marks the answered questions; a tapped cell brings the exam to that question. */
    @Test
    public void answerCardJumpsToAQuestion() {
        ExamActivity exam = startChapterTwoExam();
        // Option row 3 answers only question 1, so on the card cell 0 is green and the unanswered
        // cell 1 is gray.
        tap(row(exam.findViewById(R.id.mSelectionRecyclerView), 3));
        tap(exam.findViewById(R.id.mAnswerCardTextView));
        // The card is started for a result, so its intent is taken from the request, and the
        // card's result is later handed back through receiveResult, as Android would deliver it.
        Intent request = shadowOf(exam).getNextStartedActivityForResult().intent;
        ExamAnswerCardActivity card = start(ExamAnswerCardActivity.class, request);
        RecyclerView cells = card.findViewById(R.id.mRecyclerView);
        assertEquals(3, rows(cells).size());
        assertEquals(R.drawable.bg_answer_card_item_green, background(row(cells, 0)));
        assertEquals(R.drawable.bg_answer_card_item_gray, background(row(cells, 1)));
        View cell = row(cells, 2);
        // The title view must end inside the cell's right padding, so its circle background is not
        // cut off.
        assertTrue("a whole circle", cell.findViewById(R.id.mTitleTextView).getRight() <= cell.getWidth() - cell.getPaddingRight());

        tap(cell);
        assertTrue(card.isFinishing());
        shadowOf(exam).receiveResult(request, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        // The index row's texts, joined by '|', read 3 then /3: the exam now shows the third of
        // three questions.
        assertEquals("3|/3|", texts((View) exam.findViewById(R.id.mIndexTextView).getParent()));
        assertEquals("建筑工程施工许可证由建设单位申领。", text(exam.getWindow().getDecorView(), R.id.mQuestionsTextView));
    }

    /** After 10 minutes the submit dialog cannot be dismissed; cancelling it closes the exam without a score. */
    @Test
    public void timeUpForcesTheSubmitDialog() {
        ExamActivity exam = startChapterTwoExam();
        // 620 seconds is 20 seconds past the 10-minute limit of 600, so the time-up dialog must be
        // up by then.
        play(620);
        Dialog forced = dialog("考试结束");
        assertFalse(shadowOf(forced).isCancelable());
        tap(forced.findViewById(R.id.ea_dialog_negative));
        assertTrue(exam.isFinishing());
        // The negative button finishes the exam without a result dialog ever appearing.
        assertNull(dialog(string(R.string.submitSuccess)));
    }

    /**
     * Taps chapter 1's exam button and waits until the app asks for a new screen. It then starts
     * that screen as ExamActivity and waits for the total /5, chapter 1's five questions.
     */
    private ExamActivity openExam(RecyclerView list) {
        tap(row(list, 0).findViewById(R.id.mLearnTextView));
        waitUntil("the exam screen", () -> shadowOf(MyApplication.getInstance()).peekNextStartedActivity() != null);
        ExamActivity exam = follow(ExamActivity.class);
        waitUntil("the questions", () -> text(exam.getWindow().getDecorView(), R.id.mTotalTextView).equals("/5"));
        return exam;
    }

    /** Chapter 2's exam (never submitted here), as the catalog caches it before opening the exam screen. */
    private ExamActivity startChapterTwoExam() {
        // The exam screen reads its paper from the cached entity, so the user signs in and the
        // data is committed before the screen starts.
        signIn("zhangsan");
        LocalExamPagerData data = new LocalExamPagerData();
        data.sectionId = "E_YJ1_2";
        data.chapterId = "2";
        data.courseId = "R_YJ_001";
        data.productCode = "P_YJ_001";
        data.professionCode = "KC_JX_YJ_001";
        data.userName = "zhangsan";
        SPCacheEntity cache = MyApplication.getInstance().getSpCacheEntity();
        cache.examPagerData = data;
        cache.commit();
        ExamActivity exam = start(ExamActivity.class, new Intent());
        waitUntil("the questions", () -> text(exam.getWindow().getDecorView(), R.id.mTotalTextView).equals("/3"));
        return exam;
    }

    /** Waits for the dialog with this title, presses its confirm button and returns its message. */
    private static String confirm(String title) {
        // The dialog may appear only after a server reply, so the test waits for it and then looks
        // it up again, because the lambda's result is not kept.
        waitUntil("the dialog " + title, () -> dialog(title) != null);
        Dialog dialog = dialog(title);
        String message = text(dialog.getWindow().getDecorView(), R.id.ea_dialog_message);
        tap(dialog.findViewById(R.id.ea_dialog_positive));
        return message;
    }

    /** The app's dialog showing with this title, or null. */
    private static Dialog dialog(String title) {
        // Only dialogs that are still showing and carry the app's title view are checked, and the
        // first one whose title matches is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.ea_dialog_title) != null
                    && title.equals(text(d.getWindow().getDecorView(), R.id.ea_dialog_title))) {
                return d;
            }
        }
        return null;
    }

    /**
     * Returns the drawable resource that the cell's title background was built from, which tells
     * green from gray.
     */
    private static int background(View cell) {
        return shadowOf(cell.findViewById(R.id.mTitleTextView).getBackground()).getCreatedFromResId();
    }
}
