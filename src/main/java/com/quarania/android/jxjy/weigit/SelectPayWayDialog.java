/*
 * Shows a bottom-anchored payment dialog with the total amount and two mutually exclusive pay-way
 * checkboxes. Tapping a row clicks its checkbox, and each checkbox's change handler unchecks the
 * other. The pay button needs one box to be checked; otherwise it shows a toast. With a box
 * checked, it dismisses the dialog and reports the choice as an int code to the optional listener.
 */
package com.quarania.android.jxjy.weigit;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.weigit.dialog.BaseMatchWidthDialog;

public class SelectPayWayDialog extends BaseMatchWidthDialog {
    /**
     * Codes handed to OnPayWayCheckedListener.onPayWayChecked.
     */
    public static final int PAY_WAY_EMPTY = -1;
    public static final int PAY_WAY_WX = 0;
    public static final int PAY_WAY_ZFB = 1;

    @BindView(R.id.mAmountTextView)
    TextView mAmountTextView;
    @BindView(R.id.mZfbCheckBox)
    CheckBox mZfbCheckBox;
    @BindView(R.id.mWxCheckBox)
    CheckBox mWxCheckBox;
    @BindView(R.id.mPayButtonTextView)
    TextView mPayButtonTextView;
    /**
     * Shown as-is in mAmountTextView; no number formatting is applied.
     */
    private String totalPrice;
    /**
     * May be null. pay() then dismisses the dialog without reporting anything.
     */
    private OnPayWayCheckedListener onPayWayCheckedListener;

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public SelectPayWayDialog(Context context, String totalPrice) {
        super(context);
        this.totalPrice = totalPrice;
        // The layout is set here so the views exist when onCreate binds them.
        setContentView(R.layout.dialog_select_pay_way);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate and come before any use of the @BindView fields,
        // since those stay null until bind runs.
        ButterKnife.bind(this);
        mAmountTextView.setText(totalPrice);
    }

    @OnClick({R.id.mZfbRow})
    public void onZfbRowClicked() {
        // performClick toggles the checkbox and fires its checked-change handler, so a row tap
        // behaves like a tap on the box. Tapping an already checked row therefore unchecks it.
        mZfbCheckBox.performClick();
    }

    @OnClick(R.id.mWxRow)
    public void onWxRowClicked() {
        mWxCheckBox.performClick();
    }

    @OnCheckedChanged(R.id.mZfbCheckBox)
    public void zfbCheckChanged(boolean isChecked) {
        // Trace with WX checked and the Zfb row tapped: Zfb becomes true, this unchecks WX, and
        // wxCheckChanged(false) then does nothing. At most one box stays checked.
        if (isChecked) {
            mWxCheckBox.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.mWxCheckBox)
    public void wxCheckChanged(boolean isChecked) {
        if (isChecked) {
            mZfbCheckBox.setChecked(false);
        }
    }

    @OnClick(R.id.mCloseImageButton)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.mPayButtonTextView)
    public void pay() {
        // Both boxes can be unchecked by tapping a checked one again, so this guard keeps the
        // dialog open and prompts the user.
        if (!mZfbCheckBox.isChecked() && !mWxCheckBox.isChecked()) {
            EasyToast.getDEFAULT().show(getContext().getString(R.string.selectPayWay));
            return;
        }
        // The dialog closes before the listener runs, so a listener may open other UI freely.
        dismiss();
        if (onPayWayCheckedListener == null) return;
        // WX is tested first. Given the mutual exclusion, exactly one of the two branches applies
        // here.
        if (mWxCheckBox.isChecked()) {
            onPayWayCheckedListener.onPayWayChecked(PAY_WAY_WX);
        } else if (mZfbCheckBox.isChecked()) {
            onPayWayCheckedListener.onPayWayChecked(PAY_WAY_ZFB);
        } else {
            onPayWayCheckedListener.onPayWayChecked(PAY_WAY_EMPTY);
        }
    }

    public OnPayWayCheckedListener getOnPayWayCheckedListener() {
        return onPayWayCheckedListener;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectPayWayDialog setOnPayWayCheckedListener(OnPayWayCheckedListener onPayWayCheckedListener) {
        this.onPayWayCheckedListener = onPayWayCheckedListener;
        return this;
    }

    public interface OnPayWayCheckedListener {
        void onPayWayChecked(int payWayId);
    }
}
