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

  private View view2131231080;

  private View view2131231313;

  private View view2131231315;

  private View view2131231314;

  private View view2131231312;

  private View view2131231204;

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
    view2131231314 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.zfbCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mWxCheckBox, "field 'mWxCheckBox' and method 'wxCheckChanged'");
    target.mWxCheckBox = Utils.castView(view, R.id.mWxCheckBox, "field 'mWxCheckBox'", CheckBox.class);
    view2131231312 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.wxCheckChanged(isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPayButtonTextView, "field 'mPayButtonTextView' and method 'pay'");
    target.mPayButtonTextView = Utils.castView(view, R.id.mPayButtonTextView, "field 'mPayButtonTextView'", TextView.class);
    view2131231204 = view;
    // The debouncing listener ignores repeat clicks that arrive before its reset runs, so a fast
    // double tap calls pay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.mZfbRow, "method 'onZfbRowClicked'");
    view2131231315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onZfbRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mWxRow, "method 'onWxRowClicked'");
    view2131231313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWxRowClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloseImageButton, "method 'closeDialog'");
    view2131231080 = view;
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

    ((CompoundButton) view2131231314).setOnCheckedChangeListener(null);
    view2131231314 = null;
    ((CompoundButton) view2131231312).setOnCheckedChangeListener(null);
    view2131231312 = null;
    // Removing the listeners drops the anonymous handlers that capture target, so the views no
    // longer keep the dialog reachable.
    view2131231204.setOnClickListener(null);
    view2131231204 = null;
    view2131231315.setOnClickListener(null);
    view2131231315 = null;
    view2131231313.setOnClickListener(null);
    view2131231313 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
  }
}
