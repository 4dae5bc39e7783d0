/*
 * Posts a learning-record entry with the token in the path and the bean as the body, and ignores
 * the reply. It extends no presenter base, so it has no view and no lifecycle provider; the
 * request's Disposable is kept in a field.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;

public class SaveLearnRecordPresenter {

    /**
     * Handle of the latest save request; each call overwrites it.
     */
    private Disposable disposable;

    public void saveRecordInfo(SaveLearnRecordRequestBean learnRecordRequestBean) {
        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.LEARN_SAVE_RECORD_FORMAT_SIZE1,
                        MyApplication.getInstance().getToken()))
                .upObject(learnRecordRequestBean);
        // The empty onSuccess drops the reply. The returned Disposable replaces any earlier one.
        disposable = request.execute(new MyHttpNoViewCallBack<Object>() {
            @Override
            public void onSuccess(HttpResponseOptional<Object> optional) {
            }
        });
    }

}
