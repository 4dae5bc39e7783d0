/*
 * Looks up the widgets of the user info screen under a root view, stores each in a field of the
 * target activity, and attaches click listeners that forward to the activity's handler methods.
 * The constructor does all the binding in one pass, and unbind must be called once, later, to undo
 * it. Views that receive a listener are also kept in this object's own fields, because unbind
 * needs them to detach listeners after it has cleared the activity's fields. Between the two calls
 * this object holds the activity, and so does each listener.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.WrapLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * Binder for one activity. target stays non-null from construction until the first unbind, and
 * that is how a second unbind is detected.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * One of fourteen views that get a listener. They are kept here rather than read back from the
   * activity because unbind nulls the activity's fields before it detaches the listeners.
   */
  private View mHeaderRowClickView;

  private View mRealNameRowClickView;

  private View mNickNameRowClickView;

  private View mIdCardNoRowClickView;

  private View mArea1TextViewClickView;

  private View mArea2TextViewClickView;

  private View mBirthdayRowClickView;

  private View mEducationRowClickView;

  private View mMajorRowClickView;

  private View mIdCardFrontImageViewClickView;

  private View mIdCardBackgroundImageViewClickView;

  private View mSaveTextViewClickView;

  private View mDeleteIdCardFrontImageButtonClickView;

  private View mDeleteIdCardBackgroundImageButtonClickView;

  /**
   * Binds against the activity's window decor view. The layout must already be set on the
   * activity, or the first required lookup throws.
   */
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. If an id is missing under source, or the view found has a different
   * class from the field's type, Utils throws with the quoted description naming the field and
   * method. A layout change therefore fails here at bind time rather than as a later null. Binding
   * stops at the first failure, so earlier fields stay set and later ones stay untouched.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    // Temporary reused for each view that needs both a typed field and a listener. The untyped
    // lookup result is cast for the field, and the same object receives the listener.
    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mHeaderImageView = Utils.findRequiredViewAsType(source, R.id.mHeaderImageView, "field 'mHeaderImageView'", ImageView.class);
    // The header row, the ID card front image and the ID card back image all route to selectImage
    // and pass the clicked view. The activity must tell the three apart by that argument.
    view = Utils.findRequiredView(source, R.id.mHeaderRow, "field 'mHeaderRow' and method 'selectImage'");
    target.mHeaderRow = Utils.castView(view, R.id.mHeaderRow, "field 'mHeaderRow'", LinearLayout.class);
    mHeaderRowClickView = view;
    // The debouncing listener ignores a click while the re-enable from an earlier debounced click
    // is still pending on the main thread. A fast double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage(clickedView);
      }
    });
    target.mRealNameTextView = Utils.findRequiredViewAsType(source, R.id.mRealNameTextView, "field 'mRealNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRealNameRow, "field 'mRealNameRow' and method 'modifyName'");
    target.mRealNameRow = Utils.castView(view, R.id.mRealNameRow, "field 'mRealNameRow'", LinearLayout.class);
    mRealNameRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyName(clickedView);
      }
    });
    target.mRealNameArrowImageView = Utils.findRequiredViewAsType(source, R.id.mRealNameArrowImageView, "field 'mRealNameArrowImageView'", ImageView.class);
    target.mIdCardArrowImageView = Utils.findRequiredViewAsType(source, R.id.mIdCardArrowImageView, "field 'mIdCardArrowImageView'", ImageView.class);
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.mNickNameTextView, "field 'mNickNameTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mNickNameRow, "field 'mNickNameRow' and method 'modifyNickName'");
    target.mNickNameRow = Utils.castView(view, R.id.mNickNameRow, "field 'mNickNameRow'", LinearLayout.class);
    mNickNameRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyNickName(clickedView);
      }
    });
    // The mobile row is bound only as a field, with no listener, unlike the rows around it.
    // Tapping it does nothing through this binder.
    target.mMobileTextView = Utils.findRequiredViewAsType(source, R.id.mMobileTextView, "field 'mMobileTextView'", TextView.class);
    target.mMobileRow = Utils.findRequiredViewAsType(source, R.id.mMobileRow, "field 'mMobileRow'", LinearLayout.class);
    target.mIdCardNoTextView = Utils.findRequiredViewAsType(source, R.id.mIdCardNoTextView, "field 'mIdCardNoTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIdCardNoRow, "field 'mIdCardNoRow' and method 'modifyIdCardNo'");
    target.mIdCardNoRow = Utils.castView(view, R.id.mIdCardNoRow, "field 'mIdCardNoRow'", LinearLayout.class);
    mIdCardNoRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyIdCardNo(clickedView);
      }
    });
    target.mBirthdayTextView = Utils.findRequiredViewAsType(source, R.id.mBirthdayTextView, "field 'mBirthdayTextView'", TextView.class);
    // The two area text views are themselves the click targets. Their handlers take no view
    // argument, and the same holds for birthday, education, major, save and the two delete
    // buttons.
    view = Utils.findRequiredView(source, R.id.mArea1TextView, "field 'mArea1TextView' and method 'modifyArea1'");
    target.mArea1TextView = Utils.castView(view, R.id.mArea1TextView, "field 'mArea1TextView'", TextView.class);
    mArea1TextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyArea1();
      }
    });
    view = Utils.findRequiredView(source, R.id.mArea2TextView, "field 'mArea2TextView' and method 'modifyArea2'");
    target.mArea2TextView = Utils.castView(view, R.id.mArea2TextView, "field 'mArea2TextView'", TextView.class);
    mArea2TextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyArea2();
      }
    });
    view = Utils.findRequiredView(source, R.id.mBirthdayRow, "field 'mBirthdayRow' and method 'modifyBirthDay'");
    target.mBirthdayRow = Utils.castView(view, R.id.mBirthdayRow, "field 'mBirthdayRow'", LinearLayout.class);
    mBirthdayRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyBirthDay();
      }
    });
    target.mEducationTextView = Utils.findRequiredViewAsType(source, R.id.mEducationTextView, "field 'mEducationTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mEducationRow, "field 'mEducationRow' and method 'modifyEducation'");
    target.mEducationRow = Utils.castView(view, R.id.mEducationRow, "field 'mEducationRow'", LinearLayout.class);
    mEducationRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyEducation();
      }
    });
    view = Utils.findRequiredView(source, R.id.mMajorRow, "field 'mMajorRow' and method 'modifyMajor'");
    target.mMajorRow = Utils.castView(view, R.id.mMajorRow, "field 'mMajorRow'", LinearLayout.class);
    mMajorRowClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.modifyMajor();
      }
    });
    // The front image view is both displayed content and a click target. Its handler is the same
    // selectImage used by the header row, so the view passed in is what distinguishes them.
    view = Utils.findRequiredView(source, R.id.mIdCardFrontImageView, "field 'mIdCardFrontImageView' and method 'selectImage'");
    target.mIdCardFrontImageView = Utils.castView(view, R.id.mIdCardFrontImageView, "field 'mIdCardFrontImageView'", ImageView.class);
    mIdCardFrontImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIdCardBackgroundImageView, "field 'mIdCardBackgroundImageView' and method 'selectImage'");
    target.mIdCardBackgroundImageView = Utils.castView(view, R.id.mIdCardBackgroundImageView, "field 'mIdCardBackgroundImageView'", ImageView.class);
    mIdCardBackgroundImageViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectImage(clickedView);
      }
    });
    // saveInfo receives nothing from the click, so it has to read its input from the activity's
    // own state, such as the fields bound here.
    view = Utils.findRequiredView(source, R.id.mSaveTextView, "field 'mSaveTextView' and method 'saveInfo'");
    target.mSaveTextView = Utils.castView(view, R.id.mSaveTextView, "field 'mSaveTextView'", TextView.class);
    mSaveTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveInfo();
      }
    });
    // The gender radio buttons and group, the wrap layouts and the recycler views are bound only
    // as fields. Any listeners or adapters on them are set elsewhere, not by this binder.
    target.mManRadioButton = Utils.findRequiredViewAsType(source, R.id.mManRadioButton, "field 'mManRadioButton'", RadioButton.class);
    target.mWomanRadioButton = Utils.findRequiredViewAsType(source, R.id.mWomanRadioButton, "field 'mWomanRadioButton'", RadioButton.class);
    target.mGenderRadioGroup = Utils.findRequiredViewAsType(source, R.id.mGenderRadioGroup, "field 'mGenderRadioGroup'", RadioGroup.class);
    target.mMajorMainWrapLayout = Utils.findRequiredViewAsType(source, R.id.mMajorMainWrapLayout, "field 'mMajorMainWrapLayout'", WrapLayout.class);
    target.mMajorAddedWrapLayout = Utils.findRequiredViewAsType(source, R.id.mMajorAddedWrapLayout, "field 'mMajorAddedWrapLayout'", WrapLayout.class);
    target.mMajorTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorTabRecyclerView, "field 'mMajorTabRecyclerView'", RecyclerView.class);
    target.mMajorCertificateRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorCertificateRecyclerView, "field 'mMajorCertificateRecyclerView'", RecyclerView.class);
    // Each delete button has its own no-argument handler, unlike the image views, which share
    // selectImage.
    view = Utils.findRequiredView(source, R.id.mDeleteIdCardFrontImageButton, "field 'mDeleteIdCardFrontImageButton' and method 'deleteIdCardFrondImage'");
    target.mDeleteIdCardFrontImageButton = Utils.castView(view, R.id.mDeleteIdCardFrontImageButton, "field 'mDeleteIdCardFrontImageButton'", ImageButton.class);
    mDeleteIdCardFrontImageButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteIdCardFrondImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.mDeleteIdCardBackgroundImageButton, "field 'mDeleteIdCardBackgroundImageButton' and method 'deleteIdCardBackgroundImage'");
    target.mDeleteIdCardBackgroundImageButton = Utils.castView(view, R.id.mDeleteIdCardBackgroundImageButton, "field 'mDeleteIdCardBackgroundImageButton'", ImageButton.class);
    mDeleteIdCardBackgroundImageButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.deleteIdCardBackgroundImage();
      }
    });
  }

  /**
   * Must be called at most once; a second call throws IllegalStateException because the first
   * cleared target. Clearing this.target before anything else means a failure later in the method
   * still leaves the binder marked as used.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity field bound by the constructor. After this the activity must not touch
    // these views, or it gets a NullPointerException.
    target.mCommonTitleBar = null;
    target.mHeaderImageView = null;
    target.mHeaderRow = null;
    target.mRealNameTextView = null;
    target.mRealNameRow = null;
    target.mRealNameArrowImageView = null;
    target.mIdCardArrowImageView = null;
    target.mNickNameTextView = null;
    target.mNickNameRow = null;
    target.mMobileTextView = null;
    target.mMobileRow = null;
    target.mIdCardNoTextView = null;
    target.mIdCardNoRow = null;
    target.mBirthdayTextView = null;
    target.mArea1TextView = null;
    target.mArea2TextView = null;
    target.mBirthdayRow = null;
    target.mEducationTextView = null;
    target.mEducationRow = null;
    target.mMajorRow = null;
    target.mIdCardFrontImageView = null;
    target.mIdCardBackgroundImageView = null;
    target.mSaveTextView = null;
    target.mManRadioButton = null;
    target.mWomanRadioButton = null;
    target.mGenderRadioGroup = null;
    target.mMajorMainWrapLayout = null;
    target.mMajorAddedWrapLayout = null;
    target.mMajorTabRecyclerView = null;
    target.mMajorCertificateRecyclerView = null;
    target.mDeleteIdCardFrontImageButton = null;
    target.mDeleteIdCardBackgroundImageButton = null;

    // Removing each listener drops the view's reference to an anonymous listener that captures the
    // activity. Without this, any view that outlives the activity would keep it reachable. The
    // binder's own reference to each view is then cleared as well.
    mHeaderRowClickView.setOnClickListener(null);
    mHeaderRowClickView = null;
    mRealNameRowClickView.setOnClickListener(null);
    mRealNameRowClickView = null;
    mNickNameRowClickView.setOnClickListener(null);
    mNickNameRowClickView = null;
    mIdCardNoRowClickView.setOnClickListener(null);
    mIdCardNoRowClickView = null;
    mArea1TextViewClickView.setOnClickListener(null);
    mArea1TextViewClickView = null;
    mArea2TextViewClickView.setOnClickListener(null);
    mArea2TextViewClickView = null;
    mBirthdayRowClickView.setOnClickListener(null);
    mBirthdayRowClickView = null;
    mEducationRowClickView.setOnClickListener(null);
    mEducationRowClickView = null;
    mMajorRowClickView.setOnClickListener(null);
    mMajorRowClickView = null;
    mIdCardFrontImageViewClickView.setOnClickListener(null);
    mIdCardFrontImageViewClickView = null;
    mIdCardBackgroundImageViewClickView.setOnClickListener(null);
    mIdCardBackgroundImageViewClickView = null;
    mSaveTextViewClickView.setOnClickListener(null);
    mSaveTextViewClickView = null;
    mDeleteIdCardFrontImageButtonClickView.setOnClickListener(null);
    mDeleteIdCardFrontImageButtonClickView = null;
    mDeleteIdCardBackgroundImageButtonClickView.setOnClickListener(null);
    mDeleteIdCardBackgroundImageButtonClickView = null;
  }
}
