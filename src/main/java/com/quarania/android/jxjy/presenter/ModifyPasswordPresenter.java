/*
 * Sends the two password-change requests for an ISaveInfoView screen: one that carries an SMS code
 * and the new password, and one that also carries a mobile number. Both first test the new
 * password with MyCheckUtil.isPassword and return after a toast if it fails, so nothing is posted
 * for a rejected password. Each then fills a request bean, posts it to a path formatted with the
 * current token, and calls the view's onSaveSuccess only when the request succeeds.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.request.ModifyPasswordRequestBean;
import com.quarania.android.jxjy.entity.request.ResetPasswordRequestBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.quarania.android.jxjy.util.MyCheckUtil;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class ModifyPasswordPresenter extends MVPPresenter<ISaveInfoView> {

    public ModifyPasswordPresenter(ISaveInfoView view) {
        super(view);
    }

    /**
     * 重置个人密码
     *
     * @param smsCode     短信验证码
     * @param newPassword 新密码
     */
    public void modifyPassword(String smsCode, String newPassword) {
        // The check runs before any bean is built, so an invalid password costs nothing but the
        // alert toast.
        if (!MyCheckUtil.isPassword(newPassword)) {
            EasyToast.getDEFAULT().show(R.string.alert_inputRightPassword);
            return;
        }

        ModifyPasswordRequestBean modifyPasswordRequestBean = new ModifyPasswordRequestBean();
        modifyPasswordRequestBean.smscode = smsCode;
        modifyPasswordRequestBean.password = newPassword;
        // The application's module code travels in the body as appCode, just as it does in
        // resetPassword.
        modifyPasswordRequestBean.appCode = MyApplication.getInstance().getModuleCode();
        // The token is the only format argument, so it fills the path's single placeholder.
        EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.UPDATE_PASSWORD_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()
                ))
                .upObject(modifyPasswordRequestBean)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> httpResponseOptional) {
                        // The response body is ignored; the view only learns that the save worked.
                        getView().onSaveSuccess();
                    }
                });
    }

    /**
     * Follows the same check, fill, post and notify steps as modifyPassword, but adds the mobile
     * number and posts to the reset path.
     */
    public void resetPassword(String mobile, String smsCode, String newPassword) {
        if (!MyCheckUtil.isPassword(newPassword)) {
            EasyToast.getDEFAULT().show(R.string.alert_inputRightPassword);
            return;
        }

        ResetPasswordRequestBean resetPasswordRequestBean = new ResetPasswordRequestBean();
        resetPasswordRequestBean.appCode = MyApplication.getInstance().getModuleCode();
        resetPasswordRequestBean.mobile = mobile;
        resetPasswordRequestBean.password = newPassword;
        resetPasswordRequestBean.smscode = smsCode;
        EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.RESET_PASSWORD_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()
                ))
                .upObject(resetPasswordRequestBean)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> httpResponseOptional) {
                        getView().onSaveSuccess();
                    }
                });
    }

}
