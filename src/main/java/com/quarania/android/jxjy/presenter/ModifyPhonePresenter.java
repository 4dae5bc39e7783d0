/*
 * Runs a two-step phone change for an IModifyPhoneView. checkModify posts to a check path built
 * from the token and reports onCheckSuccess. updatePhone posts the new phone number and SMS code
 * and reports onSaveSuccess. Both pass null to upObject, so the data they send sits in the
 * formatted path, plus an appCode parameter on the update. This class does not enforce that the
 * check runs before the update.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IModifyPhoneView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class ModifyPhonePresenter extends MVPPresenter<IModifyPhoneView> {

    public ModifyPhonePresenter(IModifyPhoneView view) {
        super(view);
    }

    public void checkModify() {
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.CHECK_UPDATE_PHONE_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .upObject(null)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> httpResponseOptional) {
                        getView().onCheckSuccess();
                    }
                });
    }

    public void updatePhone(String phone, String smsCode) {
        // The three format arguments are, in order, token, phone and SMS code; reordering them
        // puts each value in another placeholder.
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.CHECK_UPDATE_FORMAT_SIZE3, MyApplication.getInstance().getToken(),
                        phone, smsCode))
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .upObject(null)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> httpResponseOptional) {
                        getView().onSaveSuccess();
                    }
                });
    }
}
