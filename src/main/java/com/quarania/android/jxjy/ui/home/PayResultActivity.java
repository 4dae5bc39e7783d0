/*
 * Shows whether a payment succeeded or failed, with an info line passed in through buildBundle.
 * initPage reads the flag and text from the intent and picks the button text, background image and
 * status text to match. A missing flag counts as failure. Both the back and submit buttons only
 * leave the page.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

/**
 * @description: 支付结果
 */
public class PayResultActivity extends BaseMVPActivity {

    private static final String KEY_IS_SUCCESS = "key_is_success";
    private static final String KEY_INFO = "key_info";
    @BindView(R.id.mTitleRootView)
    View mTitleRootView;
    @BindView(R.id.mTopBgImageView)
    ImageView mTopBgImageView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mPayStatusTextView)
    TextView mPayStatusTextView;
    @BindView(R.id.mInfoTextView)
    TextView mInfoTextView;
    @BindView(R.id.mSubmitTextView)
    TextView mSubmitTextView;

    /**
     * These keys are what initPage reads; the caller passes the course title as the info text.
     */
    public static Bundle buildBundle(boolean isSuccess, String info) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SUCCESS, isSuccess);
        bundle.putString(KEY_INFO, info);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Without the extra this defaults to false, so the failure layout is shown.
        boolean isSuccess = getIntent().getBooleanExtra(KEY_IS_SUCCESS, false);
        // Here the status bar height is added to the existing top margin of the title root, so the
        // layout's own margin stays.
        if (StatusBarUtils.transparentStatusBar(getWindow())) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleRootView.getLayoutParams();
            layoutParams.topMargin += MyApplication.getInstance().getStatusBarHeight();
        }
        String info = getIntent().getStringExtra(KEY_INFO);
        mInfoTextView.setText(info);
        if (isSuccess) {
            mSubmitTextView.setText(R.string.startLearn);
            mTopBgImageView.setImageResource(R.mipmap.bg_pay_success);
            mPayStatusTextView.setText(R.string.paySuccess);
        } else {
            /*重新支付*/
            mSubmitTextView.setText(R.string.retry2Pay);
            mTopBgImageView.setImageResource(R.mipmap.bg_pay_fail);
            mPayStatusTextView.setText(R.string.payFail);
        }
    }

    /**
     * Both buttons only go back. After a failure that returns to the course detail page, which
     * stays open so the user can pay again.
     */
    @OnClick({R.id.mBackImageButton, R.id.mSubmitTextView})
    public void closePage() {
        onBackPressed();
    }

}
