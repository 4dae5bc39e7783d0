/*
 * Login screen with two modes, account and password or phone number and verification code, chosen
 * by tapping one of two tabs. mCurrentCheckedTypeId holds the id of the selected tab, and
 * refreshLoginType rebuilds the hints, input types, tab colours and send-code button from it.
 * login checks that the agreement box is ticked and then calls the presenter method matching the
 * mode. On success the page posts a login-success event on EventBus and finishes, while pressing
 * back or the close button posts a login-cancel event instead. onDestroy resets
 * MyApplication.isLoginStarted.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.http.HttpHostUtil;
import com.quarania.android.jxjy.presenter.LoginPresenter;
import com.quarania.android.jxjy.presenter.SendVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.view.ILoginView;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.quarania.android.jxjy.ui.HtmlActivity;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录页
 */
public class LoginActivity extends BaseMVPActivity
        implements ILoginView, ISendVerifyCodeView {

    @BindView(R.id.mTabRootView)
    LinearLayout mTabRootView;

    @BindView(R.id.mAccountLoginTextView)
    TextView mAccountLoginTextView;
    @BindView(R.id.mPhoneLoginTextView)
    TextView mPhoneLoginTextView;

    @BindView(R.id.mLoginNameEditText)
    ContainsEmojiEditText mLoginNameEditText;
    @BindView(R.id.mLoginPasswordEditText)
    ContainsEmojiEditText mLoginPasswordEditText;

    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;

    @BindView(R.id.mAgreementCheckBox)
    CheckBox mAgreementCheckBox;

    @BindView(R.id.mCloseImageButton)
    ImageButton mCloseImageButton;

    @BindView(R.id.mHelpTextView)
    TextView mHelpTextView;
    @BindView(R.id.mInfoTextView)
    TextView mInfoTextView;
    @BindView(R.id.mLineCenter)
    View mLineCenter;
    @BindView(R.id.mLineBottom)
    View mLineBottom;

    @BindView(R.id.mLoginTextView)
    TextView mLoginTextView;

    @BindView(R.id.mLoginTopImageView)
    ImageView mLoginTopImageView;

    private final LoginPresenter mLoginPresenter = new LoginPresenter(this);
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);

    /**
     * Holds the view id of the selected tab; it starts on account login, and every mode check
     * compares against this value.
     */
    private int mCurrentCheckedTypeId = R.id.mAccountLoginTextView;

    @Override
    public MVPPresenter<?>[] createPresenters() {
        // Returns both presenters, because this page uses one for login and a second one for
        // sending verification codes.
        return new MVPPresenter[]{mLoginPresenter, mSendVerifyCodePresenter};
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // The send-code presenter receives the send button's text view, so it can update that view
        // itself.
        mSendVerifyCodePresenter.setSendTextView(mSendCodeTextView);

        // false so that the first layout pass configures the fields without clearing anything.
        refreshLoginType(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is reset only after the page is destroyed, so it stays set for as long as this
        // login page exists.
        MyApplication.isLoginStarted = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the default back handling, so listeners learn that login was abandoned;
        // closePage goes through here too, and both paths post the same event.
        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_LOGIN_CANCEL));
    }

    @OnClick(R.id.mForgotPasswordTextView)
    public void forgotPassword() {
        readyGo(ForgotPasswordActivity.class);
    }

    @OnClick({R.id.mAccountLoginTextView, R.id.mPhoneLoginTextView})
    public void changeLoginType(View view) {
        int id = view.getId();

        // Tapping the tab that is already selected keeps what was typed; for example, switching
        // from account to phone gives true, so both fields are cleared.
        boolean refreshFlag = id != mCurrentCheckedTypeId;
        mCurrentCheckedTypeId = id;
        refreshLoginType(refreshFlag);
    }

    private void refreshLoginType(boolean refreshFlag) {

        if (refreshFlag) {
            // Clearing is needed because an account name or password would otherwise stay in the
            // fields once they turn into phone and code inputs.
            mLoginNameEditText.setText(null);
            mLoginPasswordEditText.setText(null);
        }

        if (R.id.mAccountLoginTextView == mCurrentCheckedTypeId) {
            //账号登录
            mSendCodeTextView.setVisibility(View.GONE);

            mAccountLoginTextView.setTextColor(getResources().getColor(R.color.text_red));
            mPhoneLoginTextView.setTextColor(getResources().getColor(R.color.text_666));

            mLoginNameEditText.setHint(R.string.inputAccount);
            mLoginNameEditText.setInputType(InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);

            mLoginPasswordEditText.setHint(R.string.inputPassword);
            // The password variation only takes effect combined with the text class, which makes
            // the typed characters hidden.
            mLoginPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);

        } else {
            //手机登录
            mSendCodeTextView.setVisibility(View.VISIBLE);

            mAccountLoginTextView.setTextColor(getResources().getColor(R.color.text_666));
            mPhoneLoginTextView.setTextColor(getResources().getColor(R.color.text_red));

            mLoginNameEditText.setHint(R.string.inputPhoneNumber);
            // Phone mode switches the name field to a phone keypad and the second field to a
            // numeric keypad for the code.
            mLoginNameEditText.setInputType(InputType.TYPE_CLASS_PHONE);

            mLoginPasswordEditText.setHint(R.string.inputValidateCode);
            mLoginPasswordEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @OnClick(R.id.mCloseImageButton)
    public void closePage() {
        onBackPressed();
    }

    @OnClick(R.id.mSendCodeTextView)
    public void sendCode() {
        // The phone number is read from the same field that holds the account name in account
        // mode, and it is sent with the purpose "login".
        mSendVerifyCodePresenter.sendPhoneVerifyCode(mLoginNameEditText.getText().toString(), "login");
    }

    /**
     * No further UI change is made here after the code is sent.
     */
    @Override
    public void onSendVerifyCodeSuccess() {

    }

    @OnClick(R.id.mAgreementTextView)
    public void showUserAgreement() {
        // Opens the in-app web page, titled from a string resource, with a URL built from a
        // relative path.
        readyGo(HtmlActivity.class,
                HtmlActivity.buildIntentData(
                        getString(R.string.loginAgreementInfo2),
                        HttpHostUtil.getUrl("/app/privacy.html", true)
                )
        );
    }

    @OnClick(R.id.mAgreementTextView2)
    public void showPrivateAgreement() {
        readyGo(HtmlActivity.class,
                HtmlActivity.buildIntentData(
                        getString(R.string.loginAgreementInfo4),
                        HttpHostUtil.getUrl("/app/jxjy-policy.html", false)
                )
        );
    }

    @OnClick(R.id.mLoginTextView)
    public void login(View view) {
        // Neither login request is sent until the agreement box is ticked; otherwise only a toast
        // is shown.
        if (!mAgreementCheckBox.isChecked()) {
            EasyToast.getDEFAULT().show(R.string.alert_loginAgreementNotCheck);
            return;
        }
        // The mode decides how the second field is read: as a password in account mode or as the
        // verification code in phone mode.
        if (R.id.mAccountLoginTextView == mCurrentCheckedTypeId) {
            //账号登录
            mLoginPresenter.login(mLoginNameEditText.getText().toString(), mLoginPasswordEditText.getText().toString());
        } else {
            //手机登录
            mLoginPresenter.loginByPhone(mLoginNameEditText.getText().toString(), mLoginPasswordEditText.getText().toString());
        }

    }

    @OnClick(R.id.mRegisterTextView)
    public void register() {
        readyGo(RegisterActivity.class);
    }

    @Override
    public void onLoginSuccess() {
        EasyToast.getDEFAULT().show(R.string.info_loginSuccess);
        // finish() does not go through onBackPressed, so a successful login posts only the success
        // event and never the cancel one.
        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_LOGIN_SUCCESS));
        finish();
    }
}
