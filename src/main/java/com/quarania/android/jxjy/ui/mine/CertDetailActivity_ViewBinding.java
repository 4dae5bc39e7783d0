/*
 * Connects CertDetailActivity's sixteen view fields to the views with the same ids in its layout.
 * The constructor looks each one up under source and checks its type. unbind sets every field back
 * to null and may run only once per binding. No listeners are attached, so unbinding only clears
 * references.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class CertDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private CertDetailActivity target;

  public CertDetailActivity_ViewBinding(CertDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view has to be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field in its message, if the id is missing from source or the
   * view is not of the expected type. A single bad id stops the binding, and the fields after it
   * are not assigned.
   */
  public CertDetailActivity_ViewBinding(CertDetailActivity target, View source) {
    this.target = target;

    // Fields are assigned in a fixed order, so an exception part way through leaves the earlier
    // fields set and the later ones null.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mProfessionNameTextView = Utils.findRequiredViewAsType(source, R.id.mProfessionNameTextView, "field 'mProfessionNameTextView'", TextView.class);
    target.mCertCodeTextView = Utils.findRequiredViewAsType(source, R.id.mCertCodeTextView, "field 'mCertCodeTextView'", TextView.class);
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.mUserNameTextView, "field 'mUserNameTextView'", TextView.class);
    target.mIdNumberTextView = Utils.findRequiredViewAsType(source, R.id.mIdNumberTextView, "field 'mIdNumberTextView'", TextView.class);
    target.mPeriodTextView = Utils.findRequiredViewAsType(source, R.id.mPeriodTextView, "field 'mPeriodTextView'", TextView.class);
    target.mCreditTextView = Utils.findRequiredViewAsType(source, R.id.mCreditTextView, "field 'mCreditTextView'", TextView.class);
    target.mPeriodDeductionTextView = Utils.findRequiredViewAsType(source, R.id.mPeriodDeductionTextView, "field 'mPeriodDeductionTextView'", TextView.class);
    target.mCreditDeductionTextView = Utils.findRequiredViewAsType(source, R.id.mCreditDeductionTextView, "field 'mCreditDeductionTextView'", TextView.class);
    target.mOrderNoTextView = Utils.findRequiredViewAsType(source, R.id.mOrderNoTextView, "field 'mOrderNoTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.mStatusTextView, "field 'mStatusTextView'", TextView.class);
    target.mAuditOpinionTextView = Utils.findRequiredViewAsType(source, R.id.mAuditOpinionTextView, "field 'mAuditOpinionTextView'", TextView.class);
    target.mCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.mCreateTimeTextView, "field 'mCreateTimeTextView'", TextView.class);
    target.mAuditTimeTextView = Utils.findRequiredViewAsType(source, R.id.mAuditTimeTextView, "field 'mAuditTimeTextView'", TextView.class);
    // The image container and the image view are looked up separately, because showCertDetail
    // changes the container's visibility and loads into the image view.
    target.mImageRootView = Utils.findRequiredViewAsType(source, R.id.mImageRootView, "field 'mImageRootView'", LinearLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.mImageView, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    CertDetailActivity target = this.target;
    // Calling unbind twice is a programming error and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call fails even though this one
    // completes.
    this.target = null;

    // After this point any use of these fields by the activity will hit null, so unbind must come
    // after the last UI update.
    target.mCommonTitleBar = null;
    target.mProfessionNameTextView = null;
    target.mCertCodeTextView = null;
    target.mUserNameTextView = null;
    target.mIdNumberTextView = null;
    target.mPeriodTextView = null;
    target.mCreditTextView = null;
    target.mPeriodDeductionTextView = null;
    target.mCreditDeductionTextView = null;
    target.mOrderNoTextView = null;
    target.mStatusTextView = null;
    target.mAuditOpinionTextView = null;
    target.mCreateTimeTextView = null;
    target.mAuditTimeTextView = null;
    target.mImageRootView = null;
    target.mImageView = null;
  }
}
