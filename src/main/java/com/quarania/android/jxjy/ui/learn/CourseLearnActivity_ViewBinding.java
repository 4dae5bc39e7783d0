/*
 * Binds the views of the course-learning screen into CourseLearnActivity's fields and wires the
 * back button's click to backPage(); unbind() reverses both. The binding keeps the activity and
 * the back button view so that unbind() can null every bound field and detach the click listener.
 * unbind() can run only once: it clears the stored activity first, and a second call throws
 * IllegalStateException.
 */
package com.quarania.android.jxjy.ui.learn;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.scrolleparent.ConsecutiveScrollerLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class CourseLearnActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null marks the bindings as already cleared.
   */
  private CourseLearnActivity target;

  /**
   * Kept only so that unbind() can remove the click listener, which captures the activity.
   */
  private View backImageButtonView;

  /**
   * Uses the window's decor view as the lookup root, so each id may sit anywhere in the activity's
   * window.
   */
  public CourseLearnActivity_ViewBinding(CourseLearnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing or the view has another type; the quoted
   * description names the field in that error.
   */
  public CourseLearnActivity_ViewBinding(CourseLearnActivity target, View source) {
    this.target = target;

    target.mFullScreenOtherViewGroup = Utils.findRequiredViewAsType(source, R.id.mFullScreenOtherViewGroup, "field 'mFullScreenOtherViewGroup'", Group.class);
    target.mSuperPlayerView = Utils.findRequiredViewAsType(source, R.id.mSuperPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.mVideoRootView = Utils.findRequiredViewAsType(source, R.id.mVideoRootView, "field 'mVideoRootView'", FrameLayout.class);
    View view;
    // The back button is fetched once as a plain View so that the same instance can be cast into
    // the field and also receive the click listener; the description names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.mBackImageButton, "field 'mBackImageButton' and method 'backPage'");
    target.mBackImageButton = Utils.castView(view, R.id.mBackImageButton, "field 'mBackImageButton'", ImageButton.class);
    backImageButtonView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so one double tap does not
    // run backPage() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPage();
      }
    });
    target.mShareImageButton = Utils.findRequiredViewAsType(source, R.id.mShareImageButton, "field 'mShareImageButton'", ImageButton.class);
    target.mTitleRootView = Utils.findRequiredViewAsType(source, R.id.mTitleRootView, "field 'mTitleRootView'", FrameLayout.class);
    target.mCourseTitleTextView = Utils.findRequiredViewAsType(source, R.id.mCourseTitleTextView, "field 'mCourseTitleTextView'", TextView.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mCourseInfoTextView = Utils.findRequiredViewAsType(source, R.id.mCourseInfoTextView, "field 'mCourseInfoTextView'", HtmlTextView.class);
    target.mTeacherNameTextView = Utils.findRequiredViewAsType(source, R.id.mTeacherNameTextView, "field 'mTeacherNameTextView'", TextView.class);
    target.mCourseInfoRootView = Utils.findRequiredViewAsType(source, R.id.mCourseInfoRootView, "field 'mCourseInfoRootView'", LinearLayout.class);
    target.mTeacherInfoRootView = Utils.findRequiredViewAsType(source, R.id.mTeacherInfoRootView, "field 'mTeacherInfoRootView'", LinearLayout.class);
    target.mCatalogRecyclerView = Utils.findRequiredViewAsType(source, R.id.mCatalogRecyclerView, "field 'mCatalogRecyclerView'", RecyclerView.class);
    target.mConsecutiveScrollerLayout = Utils.findRequiredViewAsType(source, R.id.mConsecutiveScrollerLayout, "field 'mConsecutiveScrollerLayout'", ConsecutiveScrollerLayout.class);
    target.mVideoQuestionTextView = Utils.findRequiredViewAsType(source, R.id.mVideoQuestionTextView, "field 'mVideoQuestionTextView'", TextView.class);
    target.mVideoAnswerEditText = Utils.findRequiredViewAsType(source, R.id.mVideoAnswerEditText, "field 'mVideoAnswerEditText'", EditText.class);
    target.mVideoContinuePlayView = Utils.findRequiredViewAsType(source, R.id.mVideoContinuePlayView, "field 'mVideoContinuePlayView'", TextView.class);
    target.mVideoAutoPauseRootView = Utils.findRequiredViewAsType(source, R.id.mVideoAutoPauseRootView, "field 'mVideoAutoPauseRootView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before any work, so a repeated unbind() fails
    // fast instead of clearing the fields again.
    CourseLearnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFullScreenOtherViewGroup = null;
    target.mSuperPlayerView = null;
    target.mVideoRootView = null;
    target.mBackImageButton = null;
    target.mShareImageButton = null;
    target.mTitleRootView = null;
    target.mCourseTitleTextView = null;
    target.mTabRecyclerView = null;
    target.mCourseInfoTextView = null;
    target.mTeacherNameTextView = null;
    target.mCourseInfoRootView = null;
    target.mTeacherInfoRootView = null;
    target.mCatalogRecyclerView = null;
    target.mConsecutiveScrollerLayout = null;
    target.mVideoQuestionTextView = null;
    target.mVideoAnswerEditText = null;
    target.mVideoContinuePlayView = null;
    target.mVideoAutoPauseRootView = null;

    // Detaching the listener drops the view's reference to the anonymous class, and through it to
    // the activity.
    backImageButtonView.setOnClickListener(null);
    backImageButtonView = null;
  }
}
