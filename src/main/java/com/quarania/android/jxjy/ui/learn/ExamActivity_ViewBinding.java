/*
 * Binds ExamActivity's view fields to views looked up by id under one root view, and routes clicks
 * on four of those views to the activity's showAnswerCard, preQuestion, submitExam and
 * nextQuestion methods. Each lookup is required, so a missing id or a view of the wrong class
 * makes the constructor fail with the quoted description. The constructor must run before the
 * activity touches these fields. unbind reverses the work by clearing every field and removing the
 * four click listeners.
 */
package com.quarania.android.jxjy.ui.learn;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.CountDownView;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class ExamActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and a null value marks the bindings as
   * already cleared.
   */
  private ExamActivity target;

  /**
   * This field and the three below keep the clickable views so unbind can remove their listeners
   * after the activity's own fields are nulled.
   */
  private View answerCardTextView;

  private View preTextView;

  private View submitTextView;

  private View nextTextView;

  public ExamActivity_ViewBinding(ExamActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ExamActivity_ViewBinding(final ExamActivity target, View source) {
    this.target = target;

    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mIndexTextView = Utils.findRequiredViewAsType(source, R.id.mIndexTextView, "field 'mIndexTextView'", TextView.class);
    target.mTotalTextView = Utils.findRequiredViewAsType(source, R.id.mTotalTextView, "field 'mTotalTextView'", TextView.class);
    target.mExamTitleTextView = Utils.findRequiredViewAsType(source, R.id.mExamTitleTextView, "field 'mExamTitleTextView'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler, so the description names both uses
    // in case the view is missing.
    view = Utils.findRequiredView(source, R.id.mAnswerCardTextView, "field 'mAnswerCardTextView' and method 'showAnswerCard'");
    target.mAnswerCardTextView = Utils.castView(view, R.id.mAnswerCardTextView, "field 'mAnswerCardTextView'", TextView.class);
    answerCardTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap opens the answer
    // card only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAnswerCard();
      }
    });
    // Plain fields that take no click handling are looked up and cast in a single step.
    target.mTopBarView = Utils.findRequiredViewAsType(source, R.id.mTopBarView, "field 'mTopBarView'", RelativeLayout.class);
    target.mQuestionsTextView = Utils.findRequiredViewAsType(source, R.id.mQuestionsTextView, "field 'mQuestionsTextView'", TextView.class);
    target.mSelectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.mSelectionRecyclerView, "field 'mSelectionRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mPreTextView, "field 'mPreTextView' and method 'preQuestion'");
    target.mPreTextView = Utils.castView(view, R.id.mPreTextView, "field 'mPreTextView'", TextView.class);
    preTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.preQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.mSubmitTextView, "field 'mSubmitTextView' and method 'submitExam'");
    target.mSubmitTextView = Utils.castView(view, R.id.mSubmitTextView, "field 'mSubmitTextView'", TextView.class);
    submitTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitExam();
      }
    });
    view = Utils.findRequiredView(source, R.id.mNextTextView, "field 'mNextTextView' and method 'nextQuestion'");
    target.mNextTextView = Utils.castView(view, R.id.mNextTextView, "field 'mNextTextView'", TextView.class);
    nextTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextQuestion();
      }
    });
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.mCountDownView, "field 'mCountDownView'", CountDownView.class);
  }

  @Override
  public void unbind() {
    ExamActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the stored target first, so a later call hits the check above.
    this.target = null;

    target.mCommonTitleBar = null;
    target.mIndexTextView = null;
    target.mTotalTextView = null;
    target.mExamTitleTextView = null;
    target.mAnswerCardTextView = null;
    target.mTopBarView = null;
    target.mQuestionsTextView = null;
    target.mSelectionRecyclerView = null;
    target.mPreTextView = null;
    target.mSubmitTextView = null;
    target.mNextTextView = null;
    target.mCountDownView = null;

    // Removing the listener matters because the anonymous listener holds the activity; otherwise
    // the view would keep the activity reachable.
    answerCardTextView.setOnClickListener(null);
    answerCardTextView = null;
    preTextView.setOnClickListener(null);
    preTextView = null;
    submitTextView.setOnClickListener(null);
    submitTextView = null;
    nextTextView.setOnClickListener(null);
    nextTextView = null;
  }
}
