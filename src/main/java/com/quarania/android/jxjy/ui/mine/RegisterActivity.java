/*
 * Runs the sign-up screen: it pre-fills the phone number from the cached user, asks the
 * verification-code presenter to send an SMS code, and checks the form locally before calling the
 * register presenter. Both presenters are created with this activity as their view, so their
 * results come back through the ISendVerifyCodeView and ISaveInfoView callbacks below. Every check
 * in register() must pass before a RegisterRequestBean is built. A successful save shows a toast
 * and closes the page. The two agreement links open HtmlActivity on server pages whose query
 * carries the current token and module code.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.request.RegisterRequestBean;
import com.quarania.android.jxjy.http.HttpHostUtil;
import com.quarania.android.jxjy.presenter.RegisterPresenter;
import com.quarania.android.jxjy.presenter.SendVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.quarania.android.jxjy.ui.HtmlActivity;
import com.quarania.android.jxjy.util.MyCheckUtil;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * 注册
 */
public class RegisterActivity extends BaseMVPActivity implements ISendVerifyCodeView, ISaveInfoView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mCodeEditText)
    ContainsEmojiEditText mCodeEditText;
    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;
    @BindView(R.id.mPasswordEditText)
    ContainsEmojiEditText mPasswordEditText;
    @BindView(R.id.mPhoneEditText)
    ContainsEmojiEditText mPhoneEditText;
    @BindView(R.id.mUserNameEditText)
    ContainsEmojiEditText mUserNameEditText;
    @BindView(R.id.mPasswordTwoEditText)
    ContainsEmojiEditText mPasswordTwoEditText;
    @BindView(R.id.mLineCenter)
    View mLineCenter;
    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;
    @BindView(R.id.mAgreementCheckBox)
    CheckBox mAgreementCheckBox;
    /**
     * Both presenters are built at field-initialisation time with this activity as their view, so
     * they exist before initPage or any click handler runs.
     */
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);
    private final RegisterPresenter mRegisterPresenter = new RegisterPresenter(this);

    /**
     * Only the verification-code presenter is handed to the base class here; register() calls the
     * register presenter directly.
     */
    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new MVPPresenter[]{mSendVerifyCodePresenter};
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        final SPUserEntity userEntity = MyApplication.getInstance().getSpUserEntity();
        // Both the user info and its nested DTO are null-checked, so a fresh install with no
        // cached profile just leaves the phone field empty.
        if (userEntity.userInfo != null && userEntity.userInfo.getZaUserInfoDto() != null) {
            mPhoneEditText.setText(userEntity.userInfo.getZaUserInfoDto().getMobile());
        }
        // Gives the presenter the send-code view before any click can reach sendCode().
        mSendVerifyCodePresenter.setSendTextView(mSendCodeTextView);

    }


    @OnClick(R.id.mUserAgreementTextView)
    public void showUserAgreement() {
        readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(
                getString(R.string.loginAgreementInfo2), getUrl("/app/privacy.html")
        ));
    }

    @OnClick(R.id.mPrivateAgreementTextView)
    public void showPrivateAgreement() {
        readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(getString(R.string.loginAgreementInfo4),
                getUrl("/app/jxjy-policy.html")));
    }

    /**
     * Builds an absolute page URL from a path, for example "/app/privacy.html" becomes root +
     * "/app/privacy.html?token=" + current token + "&moduleCode=" + module code.
     */
    private String getUrl(String url) {
        return HttpHostUtil.getDefaultRootUrl() + url
                + "?token=" + MyApplication.getInstance().getToken()
                + "&moduleCode=" + MyApplication.getInstance().getModuleCode();
    }

    @OnClick(R.id.mSendCodeTextView)
    public void sendCode() {
        // The phone text is passed as typed with the fixed scene value "register"; checking the
        // number is left to the presenter.
        mSendVerifyCodePresenter.sendPhoneVerifyCode(mPhoneEditText.getText().toString(), "register");
    }

    @Override
    public void onSendVerifyCodeSuccess() {

    }

    @OnClick(R.id.mSaveTextView)
    public void register() {
        // The checks run in a fixed order and the first failure shows a toast and returns, so the
        // user only ever sees one message at a time.
        if (!mAgreementCheckBox.isChecked()) {
            EasyToast.getDEFAULT().show(R.string.alert_loginAgreementNotCheck);
            return;
        }
        if (TextUtils.isEmpty(mUserNameEditText.getText())) {
            // An empty field is reported by showing that field's own hint text as the toast
            // message.
            EasyToast.getDEFAULT().show(mUserNameEditText.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            EasyToast.getDEFAULT().show(mPhoneEditText.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            EasyToast.getDEFAULT().show(mPasswordEditText.getHint().toString());
            return;
        }
        final String password = mPasswordEditText.getText().toString();

        // The format rule lives in MyCheckUtil.isPassword. The confirmation is compared only after
        // the format passes, so a malformed password never reaches the mismatch message.
        if (!MyCheckUtil.isPassword(password)) {
            EasyToast.getDEFAULT().show(R.string.alert_inputRightPassword);
            return;
        }

        if (!password.equals(mPasswordTwoEditText.getText().toString())) {
            EasyToast.getDEFAULT().show("两次密码输入不一致");
            return;
        }

        // Field values go into the bean exactly as typed, without trimming.
        final RegisterRequestBean registerRequestBean = new RegisterRequestBean();
        registerRequestBean.userName = mUserNameEditText.getText().toString();
        registerRequestBean.mobile = mPhoneEditText.getText().toString();
        registerRequestBean.passWord = mPasswordEditText.getText().toString();

        // The verification code travels beside the bean rather than inside it, and it is not
        // checked locally before this call.
        mRegisterPresenter.register(mCodeEditText.getText().toString(), registerRequestBean);

    }

    @Override
    public void onSaveSuccess() {
        // Called by the register presenter on success; the toast is shown first and then the page
        // closes.
        EasyToast.getDEFAULT().show(R.string.registerSuccess);
        onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

}
