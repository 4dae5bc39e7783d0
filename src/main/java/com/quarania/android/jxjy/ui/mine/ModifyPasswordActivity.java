/*
 * Screen for changing the account password: it shows the cached mobile number and asks a
 * verification-code presenter to send a code to that number. It then passes the typed code and new
 * password to a password presenter. The send view is handed to the verification presenter in
 * initPage, so initPage has to run before any send tap. Results come back through
 * onSendVerifyCodeSuccess and onSaveSuccess, and a successful save logs the user out and leaves
 * the screen.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.view.View;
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
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * 修改密码页面
 */
public class ModifyPasswordActivity extends BaseMVPActivity implements ISendVerifyCodeView, ISaveInfoView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mPhoneTextView)
    TextView mPhoneTextView;
    @BindView(R.id.mLineCenter)
    View mLineCenter;
    @BindView(R.id.mCodeEditText)
    ContainsEmojiEditText mCodeEditText;
    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;
    @BindView(R.id.mLineBottom)
    View mLineBottom;
    @BindView(R.id.mPasswordEditText)
    ContainsEmojiEditText mPasswordEditText;
    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;

    /**
     * Both presenters are built when the fields initialize, with this activity as their view, so
     * they exist before initPage runs.
     */
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);
    private final ModifyPasswordPresenter mModifyPasswordPresenter = new ModifyPasswordPresenter(this);
    @Override
    public MVPPresenter<?>[] createPresenters() {
        // Only the verification-code presenter is returned to the base activity; the password
        // presenter is reached solely through its field.
        return new MVPPresenter[]{mSendVerifyCodePresenter};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        final SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        // If the cached user info or its nested dto is null, the phone label keeps its layout
        // text, and sendCode later sends that text.
        if (spUserEntity.userInfo != null && spUserEntity.userInfo.getZaUserInfoDto() != null) {
            mPhoneTextView.setText(spUserEntity.userInfo.getZaUserInfoDto().getMobile());
        }
        mSendVerifyCodePresenter.setSendTextView(mSendCodeTextView);
    }

    @Override
    public void onSendVerifyCodeSuccess() {

    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.mSendCodeTextView)
    public void sendCode() {
        // The number is read from the label on screen, not from the cache, and the tag string is
        // passed unchanged.
        mSendVerifyCodePresenter.sendPhoneVerifyCode(mPhoneTextView.getText().toString(), "findpwd");
    }

    /**
     * 保存密码
     */
    @OnClick(R.id.mSaveTextView)
    public void savePassword() {
        // Both fields are sent as typed, even when empty; any validation is left to the presenter.
        mModifyPasswordPresenter.modifyPassword(mCodeEditText.getText().toString(), mPasswordEditText.getText().toString());
    }

    @Override
    public void onSaveSuccess() {
        EasyToast.getDEFAULT().show(R.string.saveSuccess);
        // Logout is called first, then onBackPressed closes this screen the usual back way.
        MyApplication.getInstance().logout();
        onBackPressed();
    }
}
