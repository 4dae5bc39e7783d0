/*
 * Marks one message as read. It posts with the message id and the token formatted into the path
 * and a null body object. On success it shows the response message in a toast and notifies the
 * view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMark2ReadView;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class Mark2ReadMessagePresenter extends MVPPresenter<IMark2ReadView> {

    public Mark2ReadMessagePresenter(IMark2ReadView iMark2ReadView) {
        super(iMark2ReadView);
    }

    public void mark2Read(String messageId) {
        // Argument order matters: messageId fills the first placeholder and the token fills the
        // second.
        EasyHttp.post(MessageFormat.format(ApiPathConstants.READ_MESSAGE_FORMAT_SIZE2, messageId, MyApplication.getInstance().getToken()))
                .upObject(null)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> t) {
                        // The toast text comes from the response message, not from a local string.
                        EasyToast.getDEFAULT().show(t.getMessage());
                        getView().onMark2ReadSuccess();
                    }
                }, getLifecycleProvider());
    }
}
