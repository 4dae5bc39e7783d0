/*
 * Connects AddMajorActivity's views and its submit click. The constructor looks up each bound
 * field by id inside the given view, which defaults to the window's decor view, and fails if a
 * view is missing. It then sets a debouncing listener on the submit view that calls submit. unbind
 * works only once: it nulls the fields and removes the listener, and a second call throws
 * IllegalStateException.
 */
package com.quarania.android.jxjy.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class AddMajorActivity_ViewBinding implements Unbinder {
  private AddMajorActivity target;

  private View mSubmitTextViewClickView;

  public AddMajorActivity_ViewBinding(AddMajorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddMajorActivity_ViewBinding(final AddMajorActivity target, View source) {
    this.target = target;

    View view;
    target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
    target.mTabRecyclerView = Utils.findRequiredViewAsType(source, R.id.mTabRecyclerView, "field 'mTabRecyclerView'", RecyclerView.class);
    target.mMajorListRecyclerView = Utils.findRequiredViewAsType(source, R.id.mMajorListRecyclerView, "field 'mMajorListRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mSubmitTextView, "field 'mSubmitTextView' and method 'submit'");
    target.mSubmitTextView = Utils.castView(view, R.id.mSubmitTextView, "field 'mSubmitTextView'", TextView.class);
    // The submit view is kept so that unbind can clear its listener after the field has been set
    // to null.
    mSubmitTextViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    AddMajorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommonTitleBar = null;
    target.mTabRecyclerView = null;
    target.mMajorListRecyclerView = null;
    target.mSubmitTextView = null;

    mSubmitTextViewClickView.setOnClickListener(null);
    mSubmitTextViewClickView = null;
  }
}
