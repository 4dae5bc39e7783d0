/*
 * Connects AddInvoiceDialog's annotated fields to views looked up under a root view, and routes
 * taps on the close and add buttons to closeDialog and addInvoice. The two clickable views are
 * kept in fields so unbind can remove their listeners after it clears every bound field on the
 * dialog.
 */
package com.quarania.android.jxjy.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class AddInvoiceDialog_ViewBinding implements Unbinder {
  private AddInvoiceDialog target;

  private View closeImageButtonView;

  private View addButtonView;

  /**
   * Uses the window's decor view as the root, so the content view must already be set, as the
   * dialog's constructor does.
   */
  public AddInvoiceDialog_ViewBinding(AddInvoiceDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws an IllegalStateException naming the field description when the
   * id is missing from the layout or the view has the wrong type. A layout change that drops or
   * retypes one of these ids therefore fails here, at bind time.
   */
  public AddInvoiceDialog_ViewBinding(final AddInvoiceDialog target, View source) {
    this.target = target;
    target.mInvoiceTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInvoiceTypeRecyclerView, "field 'mInvoiceTypeRecyclerView'", RecyclerView.class);
    target.mInvoiceHeaderRecyclerView = Utils.findRequiredViewAsType(source, R.id.mInvoiceHeaderRecyclerView, "field 'mInvoiceHeaderRecyclerView'", RecyclerView.class);
    target.mReceiverPhoneEditText = Utils.findRequiredViewAsType(source, R.id.mReceiverPhoneEditText, "field 'mReceiverPhoneEditText'", EditText.class);
    target.mReceiverEmailEditText = Utils.findRequiredViewAsType(source, R.id.mReceiverEmailEditText, "field 'mReceiverEmailEditText'", EditText.class);
    View view;
    // The close button is both a field and a click source, so the raw view is also kept in
    // closeImageButtonView for unbind.
    view = Utils.findRequiredView(source, R.id.mCloseImageButton, "field 'mCloseImageButton' and method 'closeDialog'");
    target.mCloseImageButton = Utils.castView(view, R.id.mCloseImageButton, "field 'mCloseImageButton'", ImageButton.class);
    closeImageButtonView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame after one fires, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
    target.mPersonalInvoiceTableLayout = Utils.findRequiredViewAsType(source, R.id.mPersonalInvoiceTableLayout, "field 'mPersonalInvoiceTableLayout'", TableLayout.class);
    target.mCompanyNameEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyNameEditText, "field 'mCompanyNameEditText'", EditText.class);
    target.mCompanyInvoiceNoEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyInvoiceNoEditText, "field 'mCompanyInvoiceNoEditText'", EditText.class);
    target.mCompanyRegisterAddressEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyRegisterAddressEditText, "field 'mCompanyRegisterAddressEditText'", EditText.class);
    target.mCompanyRegisterPhoneEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyRegisterPhoneEditText, "field 'mCompanyRegisterPhoneEditText'", EditText.class);
    target.mCompanyAccountNameEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyAccountNameEditText, "field 'mCompanyAccountNameEditText'", EditText.class);
    target.mCompanyAccountNoEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyAccountNoEditText, "field 'mCompanyAccountNoEditText'", EditText.class);
    target.mCompanyReceiverPhoneEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyReceiverPhoneEditText, "field 'mCompanyReceiverPhoneEditText'", EditText.class);
    target.mCompanyReceiverEmailEditText = Utils.findRequiredViewAsType(source, R.id.mCompanyReceiverEmailEditText, "field 'mCompanyReceiverEmailEditText'", EditText.class);
    target.mCompanyInvoiceTableLayout = Utils.findRequiredViewAsType(source, R.id.mCompanyInvoiceTableLayout, "field 'mCompanyInvoiceTableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.mAddButtonTextView, "field 'mAddButtonTextView' and method 'addInvoice'");
    target.mAddButtonTextView = Utils.castView(view, R.id.mAddButtonTextView, "field 'mAddButtonTextView'", TextView.class);
    addButtonView = view;
    // Same pattern for the add button; the debounce stops a double tap from starting two
    // submitRequest calls in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addInvoice();
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Afterwards every bound field on the
   * dialog is null and both click listeners are removed.
   */
  @Override
  public void unbind() {
    AddInvoiceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInvoiceTypeRecyclerView = null;
    target.mInvoiceHeaderRecyclerView = null;
    target.mReceiverPhoneEditText = null;
    target.mReceiverEmailEditText = null;
    target.mCloseImageButton = null;
    target.mPersonalInvoiceTableLayout = null;
    target.mCompanyNameEditText = null;
    target.mCompanyInvoiceNoEditText = null;
    target.mCompanyRegisterAddressEditText = null;
    target.mCompanyRegisterPhoneEditText = null;
    target.mCompanyAccountNameEditText = null;
    target.mCompanyAccountNoEditText = null;
    target.mCompanyReceiverPhoneEditText = null;
    target.mCompanyReceiverEmailEditText = null;
    target.mCompanyInvoiceTableLayout = null;
    target.mAddButtonTextView = null;

    closeImageButtonView.setOnClickListener(null);
    closeImageButtonView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
