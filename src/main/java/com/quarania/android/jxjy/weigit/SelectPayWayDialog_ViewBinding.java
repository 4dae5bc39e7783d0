package com.quarania.android.jxjy.weigit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

/**
 * Looks up the dialog's views, stores them in its fields and routes their events to its methods;
 * unbind undoes all of it.
 */
public class SelectPayWayDialog_ViewBinding implements Unbinder {
  private SelectPayWayDialog target;

  private View closeButtonView;

  private View wxRowView;

  private View zfbRowView;

  private View zfbCheckBoxView;

  private View wxCheckBoxView;

  private View payButtonView;

  public SelectPayWayDialog_ViewBinding(SelectPayWayDialog target) {
    // The window's decor view is the lookup root, so the content view must already be set on the
    // dialog.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayWayDialog_ViewBinding(final SelectPayWayDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field or method
    // in that error.
    target.mAmountTextView = Utils.findRequiredViewAsType(source, R.id.mAmountTextView, "field 'mAmountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mZfbCheckBox, "field 'mZfbCheckBox' and method 'zfbCheckChanged'");
    target.mZfbCheckBox = Utils.castView(view, R.id.mZfbCheckBox, "field 'mZfbCheckBox'", CheckBox.class);
    // The view is kept so unbind can detach its listener.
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
    // The debouncing listener ignores repeat clicks that arrive before its reset runs, so a fast
    // double tap calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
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
    // Unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the dialog release its views.
    target.mAmountTextView = null;
    target.mZfbCheckBox = null;
    target.mWxCheckBox = null;
    target.mPayButtonTextView = null;

    ((CompoundButton) zfbCheckBoxView).setOnCheckedChangeListener(null);
    zfbCheckBoxView = null;
    ((CompoundButton) wxCheckBoxView).setOnCheckedChangeListener(null);
    wxCheckBoxView = null;
    // Removing the listeners drops the anonymous handlers that capture target, so the views no
    // longer keep the dialog reachable.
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
