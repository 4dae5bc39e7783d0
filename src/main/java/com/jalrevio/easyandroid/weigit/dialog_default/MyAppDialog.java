/*
 * Builder-style dialog. Its text, type and items setters only store values in fields, and show()
 * pushes them into the views through bindViews right before display, so such changes made while
 * the dialog is showing appear at the next show. The list's click handler, updatePositiveEnabled
 * and onPositiveClicked share mSelectedIndex. In single-choice mode it both enables the positive
 * button and picks the item handed to the confirm callback. onCreate sizes the window to 80% of
 * the screen width.
 */
package com.jalrevio.easyandroid.weigit.dialog_default;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrevio.easyandroid.R;
import com.jalrevio.easyandroid.weigit.dialog_default.interfaces.OnDialogClickListener;
import com.jalrevio.easyandroid.weigit.dialog_default.interfaces.OnSingleCallbackConfirmListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用通用对话框，链式设置后 show()。
 * <p>
 * STANDART（默认）：标题、内容和按钮；没有设置任何按钮时显示一个“确定”按钮。
 * SINGLECHOICE：标题和单选列表，选中一项后点“确定”回调 OnSingleCallbackConfirmListener，“取消”关闭。
 * 点击任一按钮都会先关闭对话框再回调。
 */
public class MyAppDialog extends Dialog {

    /**
     * Looked up once in the constructor from the fixed layout, and reused for every show.
     */
    private final TextView mTitleTextView;
    private final TextView mMessageTextView;
    private final ListView mListView;
    private final TextView mNegativeTextView;
    private final TextView mPositiveTextView;
    private final View mButtonLine;

    private DialogType mDialogType = DialogType.STANDART;
    private String mTitle;
    private String mMessage;
    private String mPositiveText;
    private String mNegativeText;
    private OnDialogClickListener mPositiveListener;
    private OnDialogClickListener mNegativeListener;
    /**
     * One final list that items() refills in place, so bindViews and the index checks always read
     * the same contents.
     */
    private final List<String> mItems = new ArrayList<>();
    private OnSingleCallbackConfirmListener mSingleCallbackConfirmListener;
    /**
     * -1 means nothing chosen. items() resets it so a new list never starts with an old selection.
     */
    private int mSelectedIndex = -1;

    public MyAppDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Content is set in the constructor, not in onCreate, so the views exist at once and
        // setters can run before show.
        setContentView(R.layout.ea_dialog_default);
        mTitleTextView = findViewById(R.id.ea_dialog_title);
        mMessageTextView = findViewById(R.id.ea_dialog_message);
        mListView = findViewById(R.id.ea_dialog_list);
        mNegativeTextView = findViewById(R.id.ea_dialog_negative);
        mPositiveTextView = findViewById(R.id.ea_dialog_positive);
        mButtonLine = findViewById(R.id.ea_dialog_button_line);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only records the choice and refreshes the positive button; confirming waits for
                // that button.
                mSelectedIndex = position;
                updatePositiveEnabled();
            }
        });
        mNegativeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed.
                dismiss();
                if (mNegativeListener != null) {
                    mNegativeListener.onDialogButtonClicked(MyAppDialog.this);
                }
            }
        });
        mPositiveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClicked();
            }
        });
    }

    public MyAppDialog setDialogType(DialogType dialogType) {
        // Null maps back to the default STANDART.
        this.mDialogType = dialogType == null ? DialogType.STANDART : dialogType;
        return this;
    }

    public MyAppDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public MyAppDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    /**
     * 右侧（确定）按钮。
     */
    public MyAppDialog setPositive(String text, OnDialogClickListener listener) {
        this.mPositiveText = text;
        this.mPositiveListener = listener;
        return this;
    }

    /**
     * 左侧（取消）按钮，点击只关闭对话框。
     */
    public MyAppDialog setNegative(String text) {
        // A null listener makes the button only close the dialog.
        return setNegative(text, null);
    }

    /**
     * 左侧（取消）按钮。
     */
    public MyAppDialog setNegative(String text, OnDialogClickListener listener) {
        this.mNegativeText = text;
        this.mNegativeListener = listener;
        return this;
    }

    /**
     * 单选列表的选项与确定回调（用于 SINGLECHOICE）。
     */
    public MyAppDialog items(List<String> items, OnSingleCallbackConfirmListener listener) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mSelectedIndex = -1;
        this.mSingleCallbackConfirmListener = listener;
        return this;
    }

    /**
     * 是否允许按返回键或点击对话框外部关闭。
     */
    public MyAppDialog isCancelable(boolean cancelable) {
        // The back key and touches outside the dialog follow the same flag.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 80% of the screen width in pixels, for example 1080 px wide gives 864 px; the height
            // follows the content.
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show() {
        // Binds on every show, so values set since the last show are applied before the window
        // appears.
        bindViews();
        super.show();
    }

    private boolean isSingleChoice() {
        return mDialogType == DialogType.SINGLECHOICE;
    }

    private void bindViews() {
        mTitleTextView.setText(mTitle);
        mTitleTextView.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        mMessageTextView.setText(mMessage);
        mMessageTextView.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);

        String positiveText = mPositiveText;
        String negativeText = mNegativeText;
        if (isSingleChoice()) {
            mListView.setVisibility(View.VISIBLE);
            // A new adapter on each show reflects the current items. A selection kept from before
            // is marked again below.
            mListView.setAdapter(new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_list_item_single_choice, mItems));
            if (mSelectedIndex >= 0) {
                mListView.setItemChecked(mSelectedIndex, true);
            }
            // Single choice always shows both buttons, so missing texts fall back to the confirm
            // and cancel strings.
            if (positiveText == null) {
                positiveText = getContext().getString(R.string.ea_dialog_confirm);
            }
            if (negativeText == null) {
                negativeText = getContext().getString(R.string.ea_dialog_cancel);
            }
        } else {
            mListView.setVisibility(View.GONE);
            // The lone confirm button appears only when neither text is set. Setting just the
            // negative text leaves the positive button hidden.
            if (positiveText == null && negativeText == null) {
                positiveText = getContext().getString(R.string.ea_dialog_confirm);
            }
        }
        mPositiveTextView.setText(positiveText);
        mPositiveTextView.setVisibility(positiveText == null ? View.GONE : View.VISIBLE);
        mNegativeTextView.setText(negativeText);
        mNegativeTextView.setVisibility(negativeText == null ? View.GONE : View.VISIBLE);
        // The divider shows only when both buttons are visible.
        mButtonLine.setVisibility(positiveText != null && negativeText != null ? View.VISIBLE : View.GONE);
        // Runs last, so a single-choice dialog without a selection opens with the positive button
        // disabled.
        updatePositiveEnabled();
    }

    /**
     * 单选时必须先选中一项，确定按钮才可用。
     */
    private void updatePositiveEnabled() {
        // For example, with 3 items an index of -1 or 3 disables the button and 0..2 enables it.
        // Standard mode is always enabled.
        boolean enabled = !isSingleChoice() || (mSelectedIndex >= 0 && mSelectedIndex < mItems.size());
        mPositiveTextView.setEnabled(enabled);
        mPositiveTextView.setAlpha(enabled ? 1f : 0.4f);
    }

    private void onPositiveClicked() {
        if (isSingleChoice()) {
            // Checked again here so an out-of-range index never reaches the listener.
            if (mSelectedIndex < 0 || mSelectedIndex >= mItems.size()) {
                return;
            }
            int index = mSelectedIndex;
            dismiss();
            if (mSingleCallbackConfirmListener != null) {
                // Passes the index together with its text from mItems.
                mSingleCallbackConfirmListener.onSingleCallbackConfirmed(this, index, mItems.get(index));
            }
            return;
        }
        dismiss();
        if (mPositiveListener != null) {
            mPositiveListener.onDialogButtonClicked(this);
        }
    }
}
