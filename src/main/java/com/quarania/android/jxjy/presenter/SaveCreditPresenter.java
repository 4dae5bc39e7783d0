/*
 * Backs the add-credit screen. refreshCourseList fetches the user's courses of a given type with a
 * GET. saveCreditInfo sends a credit record, choosing the add or update path by whether the record
 * already has an id. A successful save shows a toast and then tells the view.
 */
package com.quarania.android.jxjy.presenter;

import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.request.SaveCreditRequestBean;
import com.quarania.android.jxjy.entity.response.CreditCourseItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IAddCreditView;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.GetRequest;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class SaveCreditPresenter extends MVPPresenter<IAddCreditView> {

    public SaveCreditPresenter(IAddCreditView view) {
        super(view);
    }

    /**
     * coutseType goes out as the lb param. The token is the only path argument, and appCode is
     * sent as a param.
     */
    public void refreshCourseList(String coutseType) {
        GetRequest request = EasyHttp
                .get(MessageFormat.format(
                        ApiPathConstants.GET_CREDIT_GETPROFESSION_SIZE1,
                        MyApplication.getInstance().getToken()))
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .params("lb", coutseType);
        request.execute(new MyHttpCallBack<List<CreditCourseItemBean>>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<List<CreditCourseItemBean>> optional) {
                super.onSuccess(optional);
                // The list reaches the view after the base callback's onSuccess has run.
                getView().showOwnCourseList(optional.getIncludeNull());
            }
        }, getLifecycleProvider());
    }


    public void saveCreditInfo(SaveCreditRequestBean saveEntity) {

        // TextUtils.isEmpty treats null and empty ids alike, so a record with no id takes the add
        // path and one with id "7" takes the update path. Both patterns take the token as their
        // only argument.
        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        TextUtils.isEmpty(saveEntity.getId()) ? ApiPathConstants.ADD_CREDIT_FORMAT_SIZE1 : ApiPathConstants.UPDATE_CREDIT_FORMAT_SIZE1
                        , MyApplication.getInstance().getToken()))
                .upObject(saveEntity);
        request.execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<Object> optional) {
                // The toast comes before the view callback, so it shows even if the view closes in
                // onSaveSuccess.
                EasyToast.getDEFAULT().show(R.string.saveSuccess);
                getView().onSaveSuccess();
            }
        }, getLifecycleProvider());
    }
}
