/*
 * Drives a course learning screen through three separate requests: the course catalog, one
 * resource's details, and saving a learning record before opening the exam screen. Each takes the
 * application's token, sends a request tied to the presenter's lifecycle, and on success either
 * hands the result to the view or, for the record save, launches ExamActivity. The exam screen
 * opens only once the save has succeeded.
 */
package com.quarania.android.jxjy.presenter;

import android.content.Intent;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetCatalogRequestBean;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.entity.response.CourseLearnCatalogResponseBean;
import com.quarania.android.jxjy.entity.response.ResourceDetailBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICourseLearnView;
import com.quarania.android.jxjy.ui.learn.ExamActivity;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.GetRequest;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class CourseLearnPresenter extends MVPPresenter<ICourseLearnView> {

    public CourseLearnPresenter(ICourseLearnView v) {
        super(v);
    }

    /**
     * Uses the callback type built without the view, unlike the resource request; the catalog
     * still reaches the view through getView() in onSuccess.
     */
    public void refreshCatalogList(GetCatalogRequestBean catalogRequestBean) {
        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_CATALOG_FORMAT_SIZE1, MyApplication.getInstance().getToken()));
        postRequest.upObject(catalogRequestBean)
                .execute(new MyHttpNoViewCallBack<CourseLearnCatalogResponseBean>() {
                    @Override
                    public void onSuccess(HttpResponseOptional<CourseLearnCatalogResponseBean> result) {
                        getView().showCatalogInfo(result.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }

    public void refreshResource(String resourceId) {
        // A GET with token and id as query parameters rather than a body, so the resource id
        // travels in the URL.
        GetRequest getRequest = EasyHttp.get(ApiPathConstants.GET_RESOURCE);
        getRequest.params("token", MyApplication.getInstance().getToken())
                .params("id", resourceId)
                .execute(new MyHttpCallBack<ResourceDetailBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<ResourceDetailBean> result) {
                        getView().showResourceDetail(result.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }

    /**
     * No view method is called; the visible result of success is the new ExamActivity, and a
     * progress dialog on the current activity covers the wait.
     */
    public void startExam2SaveRecord(SaveLearnRecordRequestBean saveLearnReq) {
        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.LEARN_SAVE_RECORD_FORMAT_SIZE1, MyApplication.getInstance().getToken()));

        postRequest.upObject(saveLearnReq)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> result) {
                        // Started from the presenter's activity, so that activity must still be
                        // available when the reply arrives.
                        getActivity().startActivity(new Intent(getActivity(), ExamActivity.class));
                    }
                }, getLifecycleProvider());
    }
}
