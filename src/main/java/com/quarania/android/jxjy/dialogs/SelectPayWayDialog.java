/*
 * Shows a dialog docked at the bottom with an amount and two checkboxes that act as a choice of
 * one. Tapping a row clicks its checkbox, and each checked-change handler unchecks the other box.
 * pay refuses to go on until one box is checked, then dismisses and reports the matching constant
 * to OnPayWayCheckedListener.
 */
package com.quarania.android.jxjy.dialogs;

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

/**
 * 支付方式选择
 */
public class SelectPayWayDialog extends BaseMatchWidthDialog {
    /**
     * These are the codes passed to onPayWayChecked; the wx code is 0 and the zfb code is 1.
     */
    public final static int PAY_WAY_EMPTY = -1;
    public final static int PAY_WAY_WX = 0;
    public final static int PAY_WAY_ZFB = 1;
    @BindView(R.id.mAmountTextView)
    TextView mAmountTextView;
    @BindView(R.id.mZfbCheckBox)
    CheckBox mZfbCheckBox;
    @BindView(R.id.mWxCheckBox)
    CheckBox mWxCheckBox;
    @BindView(R.id.mPayButtonTextView)
    TextView mPayButtonTextView;
    /**
     * Shown in mAmountTextView exactly as given, with no formatting.
     */
    private String totalPrice;

    private OnPayWayCheckedListener onPayWayCheckedListener;

    public interface OnPayWayCheckedListener {
        void onPayWayChecked(int payWay);
    }

    public SelectPayWayDialog(Context context, String totalPrice) {
        super(context);
        this.totalPrice = totalPrice;
        // The content view is set in the constructor so ButterKnife can bind the views in
        // onCreate.
        setContentView(R.layout.dialog_select_pay_way);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mAmountTextView.setText(totalPrice);
    }

    @OnClick(R.id.mZfbRow)
    public void onZfbRowClicked() {
        // performClick toggles the checkbox and fires its checked-change handler, so tapping a row
        // goes through the same one-choice logic.
        mZfbCheckBox.performClick();
    }

    @OnClick(R.id.mWxRow)
    public void onWxRowClicked() {
        mWxCheckBox.performClick();
    }

    @OnCheckedChanged(R.id.mZfbCheckBox)
    public void zfbCheckChanged(boolean checked) {
        // Only a check clears the other box; the other box's handler then gets false and does
        // nothing, so the two handlers never loop.
        if (checked) {
            mWxCheckBox.setChecked(false);
        }
    }

    @OnCheckedChanged(R.id.mWxCheckBox)
    public void wxCheckChanged(boolean checked) {
        if (checked) {
            mZfbCheckBox.setChecked(false);
        }
    }

    @OnClick(R.id.mCloseImageButton)
    public void closeDialog() {
        dismiss();
    }

    @OnClick(R.id.mPayButtonTextView)
    public void pay() {
        // With neither box checked, a toast asks the user to choose and the dialog stays open.
        if (!mZfbCheckBox.isChecked() && !mWxCheckBox.isChecked()) {
            EasyToast.getDEFAULT().show(getContext().getString(R.string.selectPayWay));
            return;
        }

        dismiss();
        // With no listener set, paying only closes the dialog.
        if (null == onPayWayCheckedListener) return;

        // wx is tested before zfb.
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

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }
}
