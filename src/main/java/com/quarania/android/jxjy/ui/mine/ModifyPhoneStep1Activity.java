/*
 * First step of changing the phone number: it shows the current number, lets the user request a
 * code to it, and asks a check presenter to verify the typed code. The flow moves on to
 * ModifyPhoneStep2Activity only after the presenter reports onCheckSuccess. As on the password
 * screen, initPage gives the send view to the send presenter before any tap can reach sendCode.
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
import com.quarania.android.jxjy.presenter.CheckVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.SendVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.view.ICheckVerifyCodeView;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class ModifyPhoneStep1Activity extends BaseMVPActivity implements ISendVerifyCodeView, ICheckVerifyCodeView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mPhoneTextView)
    TextView mPhoneTextView;
    @BindView(R.id.mCodeEditText)
    ContainsEmojiEditText mCodeEditText;
    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;
    @BindView(R.id.mLineCenter)
    View mLineCenter;
    @BindView(R.id.mNextTextView)
    TextView mNextTextView;

    /**
     * Both presenters receive this activity as their view at construction, before the layout is
     * bound.
     */
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);
    private final CheckVerifyCodePresenter mCheckVerifyCodePresenter = new CheckVerifyCodePresenter(this);

    @Override
    public MVPPresenter<?>[] createPresenters() {
        // Only the send presenter is handed to the base activity; the check presenter is used
        // solely through its field.
        return new MVPPresenter[]{mSendVerifyCodePresenter};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone_set1;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        final SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        // Without cached user info or its nested dto, the number label keeps its layout text, and
        // that text is what sendCode uses.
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
        // The code goes to the number shown on screen, with the tag string passed unchanged.
        mSendVerifyCodePresenter.sendPhoneVerifyCode(mPhoneTextView.getText().toString(), "findpwd");
    }

    @OnClick(R.id.mNextTextView)
    public void nextStep() {
        // The code is checked as typed, even when empty; what counts as valid is up to the
        // presenter.
        mCheckVerifyCodePresenter.checkVerifyCode(mCodeEditText.getText().toString());
    }

    @Override
    public void onCheckSuccess() {
        readyGo(ModifyPhoneStep2Activity.class);
        // finish() follows the hand-off, so pressing back on step 2 does not return to this step.
        finish();
    }
}
