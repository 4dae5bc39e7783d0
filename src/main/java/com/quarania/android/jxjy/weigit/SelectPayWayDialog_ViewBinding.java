/*
 * Wires SelectPayWayDialog's annotated fields and handlers to its views with ButterKnife. The
 * constructor looks up each required view by id, stores it into the dialog's field where there is
 * one, and attaches a listener that forwards to the matching dialog method. Each listened view is
 * also kept here so that unbind() can detach its listener and drop every reference. unbind() may
 * run only once.
 */
package com.quarania.android.jxjy.weigit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class SelectPayWayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() sees null and throws.
   */
  private SelectPayWayDialog target;

  /**
   * These fields keep views that have listeners but may have no dialog field, such as the rows and
   * the close button, so that unbind can reach them.
   */
  private View closeButtonView;

  private View wxRowView;

  private View zfbRowView;

  private View zfbCheckBoxView;

  private View wxCheckBoxView;

  private View payButtonView;

  public SelectPayWayDialog_ViewBinding(SelectPayWayDialog target) {
    // A dialog has no root view of its own, so the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayWayDialog_ViewBinding(final SelectPayWayDialog target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the quoted field or method if the id is
    // absent or has the wrong type, rather than leaving a null field.
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.mAmountTextView, "field 'mAmountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mZfbCheckBox, "field 'mZfbCheckBox' and method 'zfbCheckChanged'");
    target.mZfbCheckBox = Utils.castView(view, R.id.mZfbCheckBox, "field 'mZfbCheckBox'", CheckBox.class);
    // The raw view is kept because unbind clears target.mZfbCheckBox before it detaches this
    // listener.
    zfbCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.zfbCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWxCheckBox, "field 'mWxCheckBox' and method 'wxCheckChanged'");
    target.mWxCheckBox = Utils.castView(view, R.id.mWxCheckBox, "field 'mWxCheckBox'", CheckBox.class);
    wxCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.wxCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPayButtonTextView, "field 'mPayButtonTextView' and method 'pay'");
    target.mPayButtonTextView = Utils.castView(view, R.id.mPayButtonTextView, "field 'mPayButtonTextView'", TextView.class);
    payButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap on pay calls pay() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
    // Rows are bound only to methods, so the view is stored here but not on the dialog.
    view = Utils.findRequiredView(source, R.id.mZfbRow, "method 'onZfbRowClicked'");
    zfbRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onZfbRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mWxRow, "method 'onWxRowClicked'");
    wxRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWxRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseImageButton, "method 'closeDialog'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDialog();
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayWayDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so even a later failure in this method counts as already
    // unbound.
    this.target = null;

    target.mAmountTextView = null;
    target.mZfbCheckBox = null;
    target.mWxCheckBox = null;
    target.mPayButtonTextView = null;

    ((CompoundButton) zfbCheckBoxView).setOnCheckedChangeListener(null);
    zfbCheckBoxView = null;
    ((CompoundButton) wxCheckBoxView).setOnCheckedChangeListener(null);
    wxCheckBoxView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    zfbRowView.setOnClickListener(null);
    zfbRowView = null;
    wxRowView.setOnClickListener(null);
    wxRowView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
