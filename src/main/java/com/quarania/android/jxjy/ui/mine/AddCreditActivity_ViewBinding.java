/*
 * Connects AddCreditActivity to its layout: the constructor finds the five required views by id,
 * stores them in the activity's fields and routes clicks on the submit view to submit through a
 * debouncing listener. unbind reverses this by clearing the fields and the listener and may be
 * called only once.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class AddCreditActivity_ViewBinding implements Unbinder {
  private AddCreditActivity target;

  /**
   * Holds the submit view so unbind can detach its listener.
   */
  private View view;

  @UiThread
  public AddCreditActivity_ViewBinding(AddCreditActivity target) {
    // Binds against the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditActivity_ViewBinding(final AddCreditActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mMajorListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorListRecyclerView, "field 'mMajorListRecyclerView'", RecyclerView.class);
    target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.mImagesRecyclerView, "field 'mImagesRecyclerView'", RecyclerView.class);
    target.mSubCountEditText = Utils.findRequiredViewAsType(source, R.id.mSubCountEditText, "field 'mSubCountEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSubmitTextView, "method 'submit'");
    this.view = view;
    // The debouncing listener drops rapid repeat taps, so quick double taps do not start a second
    // upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditActivity target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mTabRecyclerView = null;
    target.mMajorListRecyclerView = null;
    target.mImagesRecyclerView = null;
    target.mSubCountEditText = null;

    view.setOnClickListener(null);
    view = null;
  }
}
