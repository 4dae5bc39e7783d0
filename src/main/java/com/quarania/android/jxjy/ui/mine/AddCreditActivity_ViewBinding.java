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

/**
 * Binds AddCreditActivity's views and the submit click. unbind releases them.
 */
public class AddCreditActivity_ViewBinding implements Unbinder {
  private AddCreditActivity target;

  private View view;

  @UiThread
  public AddCreditActivity_ViewBinding(AddCreditActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditActivity_ViewBinding(final AddCreditActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw at bind time if a view is missing or has another type.
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mMajorListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorListRecyclerView, "field 'mMajorListRecyclerView'", RecyclerView.class);
    target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.mImagesRecyclerView, "field 'mImagesRecyclerView'", RecyclerView.class);
    target.mSubCountEditText = Utils.findRequiredViewAsType(source, R.id.mSubCountEditText, "field 'mSubCountEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mSubmitTextView, "method 'submit'");
    // Kept so unbind can detach the listener.
    this.view = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // one click runs submit once.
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
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the binding from holding the activity's views after unbind.
    target.mCommonTitleBar = null;
    target.mTabRecyclerView = null;
    target.mMajorListRecyclerView = null;
    target.mImagesRecyclerView = null;
    target.mSubCountEditText = null;

    view.setOnClickListener(null);
    view = null;
  }
}
