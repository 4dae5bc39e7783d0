/*
 * Connects SelectInvoiceDialog to its layout: it looks up the RecyclerView field and attaches
 * debounced click handlers that call closeDialog and addInvoice. Lookups go through the
 * ButterKnife Utils helpers, which fail at once when a required view is missing or has the wrong
 * type. unbind clears the field and both listeners, and it may run only once.
 */
package com.quarania.android.jxjy.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class SelectInvoiceDialog_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null and so marks the bindings as cleared.
   */
  private SelectInvoiceDialog target;

  private View closeButtonView;

  private View addButtonView;

  public SelectInvoiceDialog_ViewBinding(SelectInvoiceDialog target) {
    // Uses the dialog window's decor view as the root, so the window and its content must already
    // exist.
    this(target, target.getWindow().getDecorView());
  }

  public SelectInvoiceDialog_ViewBinding(SelectInvoiceDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mCloseImageButton, "method 'closeDialog'");
    closeButtonView = view;
    // DebouncingOnClickListener ignores repeat taps that come too fast, so a double tap cannot
    // close the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddButtonTextView, "method 'addInvoice'");
    addButtonView = view;
    // The same debouncing stops a double tap from opening two add dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
  }

  @Override
  public void unbind() {
    SelectInvoiceDialog target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    // The click listeners are removed so the views stop calling into the dialog after unbind.
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
