/*
 * Connects a fragment's layout to its fields and click handlers, and disconnects them again. The
 * constructor looks up each view by id in the given root, assigns most of them to fields on the
 * target fragment, and attaches debounced listeners that forward taps to the fragment's methods.
 * The views that get listeners are also kept in this object's own fields, because unbind needs
 * them again later. unbind is the second and final call: it clears the fragment's fields and
 * detaches every stored listener, after which the object cannot be used.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each ...ClickView field holds the exact view that received a listener in the constructor, so
   * unbind can detach it even where the fragment itself has no field for that view.
   */
  private View mHeaderImageViewClickView;

  private View mNickNameTextViewClickView;

  private View mSettingImageButtonClickView;

  private View mPersonalInfoTextViewClickView;

  private View mOrderItemViewClickView;

  private View mMyCertificateItemViewClickView;

  private View mRow1TitleTextViewClickView;

  private View mRow2TitleTextViewClickView;

  private View mRow3TitleTextViewClickView;

  private View mRow4TitleTextViewClickView;

  private View mCourseTimeProveItemViewClickView;

  private View mRow5TitleTextViewClickView;

  /**
   * A view that is missing from source, or that has the wrong type, makes ButterKnife throw an
   * exception whose message uses the description string given here. That string names the field
   * and/or method being bound, so the error points at the part of the layout that does not match.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View, so no cast is done and any view type with this id is accepted.
    target.mContentRootView = Utils.findRequiredView(source, R.id.mContentRootView, "field 'mContentRootView'");
    // One lookup serves two purposes here: the same view is cast into the field and also gets the
    // click listener, which is why the description mentions both the field and the method.
    view = Utils.findRequiredView(source, R.id.mHeaderImageView, "field 'mHeaderImageView' and method 'showUserInfo'");
    target.mHeaderImageView = Utils.castView(view, R.id.mHeaderImageView, "field 'mHeaderImageView'", ImageView.class);
    mHeaderImageViewClickView = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // has run its re-enable step, so a quick double tap calls showUserInfo only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserInfo();
      }
    });
    // The nickname shares the showUserInfo handler with the header image and the personal-info
    // text, so all three views open the same screen.
    view = Utils.findRequiredView(source, R.id.mNickNameTextView, "field 'mNickNameTextView' and method 'showUserInfo'");
    target.mNickNameTextView = Utils.castView(view, R.id.mNickNameTextView, "field 'mNickNameTextView'", TextView.class);
    mNickNameTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserInfo();
      }
    });
    target.mTopBgView = Utils.findRequiredView(source, R.id.mTopBgView, "field 'mTopBgView'");
    target.mTopBgViewBottomLine = Utils.findRequiredView(source, R.id.mTopBgViewBottomLine, "field 'mTopBgViewBottomLine'");
    // findRequiredViewAsType does the lookup and the cast in one call, and is used for views that
    // only need a field and no listener.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.mTitleTextView, "field 'mTitleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mSettingImageButton, "field 'mSettingImageButton' and method 'setting'");
    target.mSettingImageButton = Utils.castView(view, R.id.mSettingImageButton, "field 'mSettingImageButton'", ImageButton.class);
    mSettingImageButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.mStudyInfoTextView = Utils.findRequiredViewAsType(source, R.id.mStudyInfoTextView, "field 'mStudyInfoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mPersonalInfoTextView, "field 'mPersonalInfoTextView' and method 'showUserInfo'");
    target.mPersonalInfoTextView = Utils.castView(view, R.id.mPersonalInfoTextView, "field 'mPersonalInfoTextView'", TextView.class);
    mPersonalInfoTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserInfo();
      }
    });
    target.mOrderCountTextView = Utils.findRequiredViewAsType(source, R.id.mOrderCountTextView, "field 'mOrderCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mOrderItemView, "field 'mOrderItemView' and method 'showMyOrderList'");
    target.mOrderItemView = Utils.castView(view, R.id.mOrderItemView, "field 'mOrderItemView'", LinearLayout.class);
    mOrderItemViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyOrderList();
      }
    });
    target.mSubCourseTimeCountTextView = Utils.findRequiredViewAsType(source, R.id.mSubCourseTimeCountTextView, "field 'mSubCourseTimeCountTextView'", TextView.class);
    target.mMyCertificateCountTextView = Utils.findRequiredViewAsType(source, R.id.mMyCertificateCountTextView, "field 'mMyCertificateCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mMyCertificateItemView, "field 'mMyCertificateItemView' and method 'showMyCertList'");
    target.mMyCertificateItemView = Utils.castView(view, R.id.mMyCertificateItemView, "field 'mMyCertificateItemView'", LinearLayout.class);
    mMyCertificateItemViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyCertList();
      }
    });
    target.mCourseTimeProveCountTextView = Utils.findRequiredViewAsType(source, R.id.mCourseTimeProveCountTextView, "field 'mCourseTimeProveCountTextView'", TextView.class);
    target.mUserHeaderContentView = Utils.findRequiredViewAsType(source, R.id.mUserHeaderContentView, "field 'mUserHeaderContentView'", ConstraintLayout.class);
    // Rows 1 to 4, and row 5 further down, all call the same showHtmlPage handler. They pass the
    // tapped view p0 so the fragment can tell from the view which row was chosen.
    view = Utils.findRequiredView(source, R.id.mRow1TitleTextView, "field 'mRow1TitleTextView' and method 'showHtmlPage'");
    target.mRow1TitleTextView = Utils.castView(view, R.id.mRow1TitleTextView, "field 'mRow1TitleTextView'", TextView.class);
    mRow1TitleTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHtmlPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRow2TitleTextView, "field 'mRow2TitleTextView' and method 'showHtmlPage'");
    target.mRow2TitleTextView = Utils.castView(view, R.id.mRow2TitleTextView, "field 'mRow2TitleTextView'", TextView.class);
    mRow2TitleTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHtmlPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRow3TitleTextView, "field 'mRow3TitleTextView' and method 'showHtmlPage'");
    target.mRow3TitleTextView = Utils.castView(view, R.id.mRow3TitleTextView, "field 'mRow3TitleTextView'", TextView.class);
    mRow3TitleTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHtmlPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRow4TitleTextView, "field 'mRow4TitleTextView' and method 'showHtmlPage'");
    target.mRow4TitleTextView = Utils.castView(view, R.id.mRow4TitleTextView, "field 'mRow4TitleTextView'", TextView.class);
    mRow4TitleTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHtmlPage(p0);
      }
    });
    // The course-time-prove item and row 5 are bound only for clicks and have no field on the
    // fragment. For that reason unbind never nulls them on the target, but it still removes their
    // listeners.
    view = Utils.findRequiredView(source, R.id.mCourseTimeProveItemView, "method 'showMyLearnList'");
    mCourseTimeProveItemViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showMyLearnList();
      }
    });
    view = Utils.findRequiredView(source, R.id.mRow5TitleTextView, "method 'showHtmlPage'");
    mRow5TitleTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showHtmlPage(p0);
      }
    });
  }

  /**
   * Can run only once: target is read and then set to null before anything else, so a second call
   * finds null and throws.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 20 view fields, so the fragment stops referring to views from a hierarchy it no
    // longer shows.
    target.mContentRootView = null;
    target.mHeaderImageView = null;
    target.mNickNameTextView = null;
    target.mTopBgView = null;
    target.mTopBgViewBottomLine = null;
    target.mTitleTextView = null;
    target.mSettingImageButton = null;
    target.mStudyInfoTextView = null;
    target.mPersonalInfoTextView = null;
    target.mOrderCountTextView = null;
    target.mOrderItemView = null;
    target.mSubCourseTimeCountTextView = null;
    target.mMyCertificateCountTextView = null;
    target.mMyCertificateItemView = null;
    target.mCourseTimeProveCountTextView = null;
    target.mUserHeaderContentView = null;
    target.mRow1TitleTextView = null;
    target.mRow2TitleTextView = null;
    target.mRow3TitleTextView = null;
    target.mRow4TitleTextView = null;

    // Each anonymous listener captured the fragment. Setting all 12 stored listeners to null and
    // dropping the stored views removes those references back to the fragment.
    mHeaderImageViewClickView.setOnClickListener(null);
    mHeaderImageViewClickView = null;
    mNickNameTextViewClickView.setOnClickListener(null);
    mNickNameTextViewClickView = null;
    mSettingImageButtonClickView.setOnClickListener(null);
    mSettingImageButtonClickView = null;
    mPersonalInfoTextViewClickView.setOnClickListener(null);
    mPersonalInfoTextViewClickView = null;
    mOrderItemViewClickView.setOnClickListener(null);
    mOrderItemViewClickView = null;
    mMyCertificateItemViewClickView.setOnClickListener(null);
    mMyCertificateItemViewClickView = null;
    mRow1TitleTextViewClickView.setOnClickListener(null);
    mRow1TitleTextViewClickView = null;
    mRow2TitleTextViewClickView.setOnClickListener(null);
    mRow2TitleTextViewClickView = null;
    mRow3TitleTextViewClickView.setOnClickListener(null);
    mRow3TitleTextViewClickView = null;
    mRow4TitleTextViewClickView.setOnClickListener(null);
    mRow4TitleTextViewClickView = null;
    mCourseTimeProveItemViewClickView.setOnClickListener(null);
    mCourseTimeProveItemViewClickView = null;
    mRow5TitleTextViewClickView.setOnClickListener(null);
    mRow5TitleTextViewClickView = null;
  }
}
