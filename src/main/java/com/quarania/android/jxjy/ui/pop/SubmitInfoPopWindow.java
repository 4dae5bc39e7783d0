/*
 * Builds a full-width popup in code, pinned to the bottom of the window, with a single-line input
 * that filters out emoji and a confirm label. A tap on confirm and the keyboard's Done action both
 * go through submit. Submit trims the text and asks the listener whether the popup should stay
 * open. The chainable setters are meant to be called before show. Show fills in the text, puts the
 * cursor at the end, shows the popup and asks for the keyboard. Dismiss hides the keyboard before
 * closing, and with no listener set, submit simply closes the popup.
 */
package com.quarania.android.jxjy.ui.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.dw.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单行信息输入弹窗：贴在窗口底部，一个输入框加一个确定按钮。
 * 确定（或键盘上的完成）把去掉首尾空格的文字交给监听，监听返回 true 表示输入有误、弹窗保持打开。
 */
public class SubmitInfoPopWindow extends PopupWindow {

    /**
     * 提交输入
     */
    public interface OnSubmitInfoListener {

        /**
         * @param text 输入的文字，已去掉首尾空格
         * @return true 输入有误，弹窗保持打开；false 接受，弹窗关闭
         */
        boolean onSubmitInfo(String text);
    }

    /**
     * Used for the isFinishing check in show and to look up the input method service in show and
     * dismiss.
     */
    private final Activity mActivity;
    private final ContainsEmojiEditText mEditText;
    private OnSubmitInfoListener mOnSubmitInfoListener;

    public SubmitInfoPopWindow(Activity activity) {
        super(activity);
        mActivity = activity;

        // The 12dp padding is converted to pixels once and used on all sides of the root; the
        // confirm label uses half of it vertically.
        int padding = DensityUtils.dp2px(activity, 12);
        LinearLayout rootView = new LinearLayout(activity);
        rootView.setOrientation(LinearLayout.HORIZONTAL);
        rootView.setGravity(Gravity.CENTER_VERTICAL);
        rootView.setPadding(padding, padding, padding, padding);
        rootView.setBackgroundColor(Color.WHITE);

        mEditText = new ContainsEmojiEditText(activity);
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEditText.setTextColor(activity.getResources().getColor(R.color.text_333));
        // Only Done is handled and consumed; any other action returns false, so the editor's
        // default handling still runs.
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submit();
                return true;
            }
            return false;
        });
        // A width of 0 with weight 1 makes the input fill whatever width the confirm label leaves.
        rootView.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        TextView submitTextView = new TextView(activity);
        submitTextView.setText(R.string.common_confirm);
        submitTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        submitTextView.setTextColor(activity.getResources().getColor(R.color.text_red));
        submitTextView.setPadding(padding, padding / 2, 0, padding / 2);
        submitTextView.setOnClickListener(v -> submit());
        rootView.addView(submitTextView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the input gets the keyboard; with a background, back and outside touches
        // close it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The popup takes part in input method layout, and the soft input mode asks for the
        // keyboard to be visible and the window resized while the popup is up.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public SubmitInfoPopWindow setHintInfo(String hint) {
        mEditText.setHint(hint);
        return this;
    }

    /**
     * 最多可输入的字数，与输入框原有的过滤（如不允许表情）一起生效
     */
    public SubmitInfoPopWindow setMaxLength(int maxLength) {
        // Keeps every filter that is not a length limit, such as the emoji filter that
        // ContainsEmojiEditText installs. It then adds one new limit, so calling this twice leaves
        // only the last maxLength in effect.
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : mEditText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        mEditText.setFilters(filters.toArray(new InputFilter[0]));
        return this;
    }

    public SubmitInfoPopWindow setOnSubmitInfoListener(OnSubmitInfoListener listener) {
        mOnSubmitInfoListener = listener;
        return this;
    }

    /**
     * 在窗口底部显示
     *
     * @param anchorView 提供所在窗口的任一视图
     * @param text       输入框里的初始文字
     */
    public void show(View anchorView, String text) {
        // Nothing is shown once the activity is finishing; the text and the keyboard are left
        // untouched.
        if (mActivity.isFinishing()) {
            return;
        }
        mEditText.setText(text);
        // The cursor goes after the initial text, so for "abc" the selection is at 3 and typing
        // appends.
        mEditText.setSelection(mEditText.getText().length());
        showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Focus and the keyboard request come after showAtLocation, so they act on the input once
        // it is in the shown popup.
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden using the input's window token before super.dismiss takes the
        // popup away; submit reaches this path too.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
        super.dismiss();
    }

    private void submit() {
        String text = mEditText.getText().toString().trim();
        // The text is trimmed before the listener sees it, so "  abc " arrives as "abc". A missing
        // listener counts as acceptance: keepShowing is false and the popup closes.
        boolean keepShowing = mOnSubmitInfoListener != null && mOnSubmitInfoListener.onSubmitInfo(text);
        if (!keepShowing) {
            dismiss();
        }
    }
}
