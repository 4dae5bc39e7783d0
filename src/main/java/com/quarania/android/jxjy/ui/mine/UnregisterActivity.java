/*
 * Screen for deleting the signed-in account. It shows the stored mobile number and lets the user
 * request a verification code for it. It then posts the entered code to the unregister endpoint
 * through EasyHttp. A successful response logs the user out and exits the app shortly after.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.ModifyPasswordPresenter;
import com.quarania.android.jxjy.presenter.SendVerifyCodePresenter;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.quarania.android.jxjy.presenter.view.ISendVerifyCodeView;
import com.quarania.android.jxjy.weigit.ContainsEmojiEditText;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class UnregisterActivity extends BaseMVPActivity implements ISendVerifyCodeView, ISaveInfoView {
    @BindView(R.id.mPhoneTextView)
    TextView mPhoneTextView;
    @BindView(R.id.mCodeEditText)
    ContainsEmojiEditText mCodeEditText;
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mSendCodeTextView)
    TextView mSendCodeTextView;
    //发送验证码MVP
    private final SendVerifyCodePresenter mSendVerifyCodePresenter = new SendVerifyCodePresenter(this);
    private final ModifyPasswordPresenter mModifyPasswordPresenter = new ModifyPasswordPresenter(this);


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
        SPUserEntity spUser = MyApplication.getInstance().getSpUserEntity();
        // Either level of the stored profile may be null; the phone view then keeps its layout
        // text, and sendCode sends whatever that text is.
        if (spUser.userInfo != null && spUser.userInfo.getZaUserInfoDto() != null) {
            mPhoneTextView.setText(spUser.userInfo.getZaUserInfoDto().getMobile());
        }
        // Hands the send button to the presenter so it can update that view itself.
        mSendVerifyCodePresenter.setSendTextView(mSendCodeTextView);
    }


    @OnClick(R.id.mSendCodeTextView)
    public void sendCode() {
        // Reads the number back from the display, so the code is requested for exactly the number
        // the user sees.
        mSendVerifyCodePresenter.sendUnregisterVerifyCode(mPhoneTextView.getText().toString());
    }

    @OnClick(R.id.mSaveTextView)
    public void unregister() {
        String code = mCodeEditText.getText().toString();
        // An empty code ends here with a toast and no request; nothing else about the code is
        // checked locally.
        if (TextUtils.isEmpty(code)) {
            EasyToast.getDEFAULT().show(R.string.inputValidateCode);
            return;
        }
        // Sends the module code, the session token and the typed code, with a progress dialog
        // bound to this activity shown while the request runs.
        EasyHttp.post(ApiPathConstants.UNREGISTER)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .params("token", MyApplication.getInstance().getToken())
                .params("code", code)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(this)) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> response) {
                        // A String payload is shown as the server's message as is; any other
                        // payload, including null, falls back to the built-in success text.
                        Object res = response.getIncludeNull();
                        if (res instanceof String) {
                            EasyToast.getDEFAULT().show(res.toString());
                        } else {
                            EasyToast.getDEFAULT().show(R.string.unregisterSuccess);
                        }
                        MyApplication.getInstance().logout();
                        // Logout has already run when the exit fires 200 ms later, posted on the
                        // current thread's looper instead of being called at once.
                        new Handler().postDelayed(() -> MyApplication.getInstance().AppExit(), 200);
                    }
                });
    }


    @Override
    public void onSaveSuccess() {
        EasyToast.getDEFAULT().show(R.string.saveSuccess);
        MyApplication.getInstance().logout();
        onBackPressed();
    }

    @Override
    public void onSendVerifyCodeSuccess() {

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_unregister;
    }
}
