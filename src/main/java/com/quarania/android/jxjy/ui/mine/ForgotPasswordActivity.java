/*
 * Resets a forgotten password in two steps. A tap on the send-code view asks
 * SendVerifyCodePresenter for a verification code to the entered phone number. A tap on save
 * validates the form and passes phone, code and new password to ModifyPasswordPresenter. The
 * send-code presenter is given its send view in initPage, so the views must be bound before then.
 * On success the page shows a toast and leaves.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.presenter.ModifyPasswordPresenter;
import com.quarania.android.jxjy.presenter.SendVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.quarania.android.jxjy.util.MyCheckUtil;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * 忘记密码：用手机短信验证码重置密码
 */
public class ForgotPasswordActivity extends BaseMVPActivity implements ISendVerifyCodeView, ISaveInfoView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mPhoneEditText)
    ContainsEmojiEditText mPhoneEditText;
    @BindView(R.id.mCodeEditText)
    ContainsEmojiEditText mCodeEditText;
    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;
    @BindView(R.id.mPasswordEditText)
    ContainsEmojiEditText mPasswordEditText;
    @BindView(R.id.mPasswordTwoEditText)
    ContainsEmojiEditText mPasswordTwoEditText;
    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;

    /**
     * The activity implements both view interfaces, so each presenter can be built with this same
     * instance.
     */
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);
    private final ModifyPasswordPresenter mModifyPasswordPresenter = new ModifyPasswordPresenter(this);

    @Override
    public MVPPresenter<?>[] createPresenters() {
        // The send-code presenter needs its lifecycle hooks for the countdown; the password
        // presenter is called directly.
        return new MVPPresenter[]{mSendVerifyCodePresenter};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forgot_password;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // A phone number from an earlier login is offered; it can be changed.
        final SPUserEntity userEntity = MyApplication.getInstance().getSpUserEntity();
        // Either userInfo or its DTO can be null; in that case the phone field is left empty for
        // the user to fill.
        if (userEntity.userInfo != null && userEntity.userInfo.getZaUserInfoDto() != null) {
            mPhoneEditText.setText(userEntity.userInfo.getZaUserInfoDto().getMobile());
        }
        // The presenter gets the send view here, before any tap on it can reach sendCode.
        mSendVerifyCodePresenter.setSendTextView(mSendCodeTextView);
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.mSendCodeTextView)
    public void sendCode() {
        // The raw phone text goes through with no empty check here, unlike in resetPassword.
        mSendVerifyCodePresenter.sendPhoneVerifyCode(mPhoneEditText.getText().toString(), "findpwd");
    }

    @Override
    public void onSendVerifyCodeSuccess() {

    }

    /**
     * Checks stop at the first failure: phone, code and password not empty, password format, then
     * the two passwords equal. An empty field shows its own hint as the message.
     */
    @OnClick(R.id.mSaveTextView)
    public void resetPassword() {
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            EasyToast.getDEFAULT().show(mPhoneEditText.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mCodeEditText.getText())) {
            EasyToast.getDEFAULT().show(mCodeEditText.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            EasyToast.getDEFAULT().show(mPasswordEditText.getHint().toString());
            return;
        }
        // The repeat entry is never format-checked on its own; it only has to equal this one.
        final String password = mPasswordEditText.getText().toString();
        if (!MyCheckUtil.isPassword(password)) {
            EasyToast.getDEFAULT().show(R.string.alert_inputRightPassword);
            return;
        }
        // The comparison is exact and case-sensitive with no trimming, so a trailing space in
        // either box counts as a mismatch.
        if (!password.equals(mPasswordTwoEditText.getText().toString())) {
            EasyToast.getDEFAULT().show(R.string.forgotPassword_passwordNotSame);
            return;
        }
        // Phone and code are sent as typed, without trimming.
        mModifyPasswordPresenter.resetPassword(mPhoneEditText.getText().toString(),
                mCodeEditText.getText().toString(), password);
    }

    @Override
    public void onSaveSuccess() {
        EasyToast.getDEFAULT().show(R.string.forgotPassword_success);
        // Back to the login page, where the new password can be used.
        onBackPressed();
    }
}
