/*
 * Second step of changing the phone number: the user types a new number, requests a code to it,
 * and confirms. Confirming takes two round trips through ModifyPhonePresenter: checkModify first,
 * then updatePhone with the new number and code when onCheckSuccess arrives. A successful update
 * calls reLogin and closes the screen. initPage attaches the send view to the send presenter
 * before any tap.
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
import com.quarania.android.jxjy.presenter.ModifyPhonePresenter;
import com.quarania.android.jxjy.presenter.SendVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.view.IModifyPhoneView;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;

public class ModifyPhoneStep2Activity extends BaseMVPActivity implements ISendVerifyCodeView, IModifyPhoneView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mInfoTextView)
    TextView mInfoTextView;
    @BindView(R.id.mNewPhoneEditText)
    ContainsEmojiEditText mNewPhoneEditText;
    @BindView(R.id.mCodeEditText)
    ContainsEmojiEditText mCodeEditText;
    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;
    @BindView(R.id.mLineCenter)
    View mLineCenter;
    @BindView(R.id.mNextTextView)
    TextView mNextTextView;

    /**
     * Both presenters take this activity as their view when the fields initialize.
     */
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);
    private final ModifyPhonePresenter mModifyPhonePresenter = new ModifyPhonePresenter(this);

    @Override
    public MVPPresenter<?>[] createPresenters() {
        // Only the send presenter goes to the base activity; the phone presenter is used solely
        // through its field.
        return new MVPPresenter[]{mSendVerifyCodePresenter};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_set2;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        final SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        if (spUserEntity.userInfo != null && spUserEntity.userInfo.getZaUserInfoDto() != null) {
            // MessageFormat fills the resource's placeholder with the current number; a single
            // quote in that resource acts as a quoting character and must be doubled to show
            // literally. If the cached user info is missing, the label keeps its layout text.
            mInfoTextView.setText(MessageFormat.format(getString(R.string.format_modifyPhoneInfo), spUserEntity.userInfo.getZaUserInfoDto().getMobile()));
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
        // Unlike step 1, the code goes to the newly typed number, so an empty field sends an empty
        // string.
        mSendVerifyCodePresenter.sendPhoneVerifyCode(mNewPhoneEditText.getText().toString(), "findpwd");
    }

    @OnClick(R.id.mNextTextView)
    public void nextStep() {
        // No input is passed here; the fields are read only when the check comes back.
        mModifyPhonePresenter.checkModify();
    }

    @Override
    public void onCheckSuccess() {
        // Both values are read when the callback runs, so edits made while the check was pending
        // are what get sent.
        mModifyPhonePresenter.updatePhone(mNewPhoneEditText.getText().toString(), mCodeEditText.getText().toString());
    }

    @Override
    public void onSaveSuccess() {
        EasyToast.getDEFAULT().show(getString(R.string.modifyPhoneSuccess));
        // reLogin is called before finish; this screen does not open any other screen itself.
        MyApplication.getInstance().reLogin();
        finish();
    }
}
