/*
 * Binds ExamAnswerCardActivity's title bar and recycler view fields to views looked up by id under
 * a root view. unbind clears both fields.
 */
package com.quarania.android.jxjy.ui.learn;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class ExamAnswerCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private ExamAnswerCardActivity target;

  public ExamAnswerCardActivity_ViewBinding(ExamAnswerCardActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public ExamAnswerCardActivity_ViewBinding(ExamAnswerCardActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExamAnswerCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mRecyclerView = null;
  }
}
