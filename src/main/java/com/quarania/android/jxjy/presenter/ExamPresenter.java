/*
 * Handles the exam screen's server calls: loading exam conditions, submitting answers, and loading
 * the exercise set for a section. Each request carries the token and is tied to the presenter's
 * lifecycle. Both loading requests hide the view's loading state on error and on success, so it
 * clears however the request ends, and only the exercise request then passes data on. Submission
 * instead shows a progress dialog and forwards the reply's message.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetExamInfoRequestBean;
import com.quarania.android.jxjy.entity.request.SubmitExamRequestBean;
import com.quarania.android.jxjy.entity.response.ExamExercisesInfoBean;
import com.quarania.android.jxjy.entity.response.ExamInfoBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IExamView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.GetRequest;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class ExamPresenter extends MVPPresenter<IExamView> {

    public ExamPresenter(IExamView view) {
        super(view);
    }

    /**
     * Private, so only this class can call it; the reply body is not read, and success and error
     * both just hide the loading view.
     */
    private void refreshExamInfo(GetExamInfoRequestBean req) {
        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_EXAM_CONDITIONS_FORMAT_SIZE1, MyApplication.getInstance().getToken()));
        postRequest.upObject(req)
                .execute(new MyHttpNoViewCallBack<ExamInfoBean>() {
                    @Override
                    public void onError(ApiException e) {
                        // The base error handling runs before the loading view is hidden.
                        super.onError(e);
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<ExamInfoBean> result) {
                        getView().hideLoadingView();
                    }
                }, getLifecycleProvider());
    }

    public void submitExamInfo(SubmitExamRequestBean req) {
        PostRequest postRequest = EasyHttp.post(MessageFormat.format(ApiPathConstants.EXAM_SUBMIT_FORMAT_SIZE1, MyApplication.getInstance().getToken()));
        postRequest.upObject(req)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> result) {
                        // The message is taken from the reply wrapper rather than its data, so the
                        // view receives the text returned with the reply.
                        String message = result.getMessage();

                        getView().onSubmitExamSuccess(message);
                    }
                }, getLifecycleProvider());

    }

    public void refreshExamExercisesInfo(GetExamInfoRequestBean req) {
        // The exercises are requested by GET, with every input sent as a query parameter.
        GetRequest getRequest = EasyHttp.get(ApiPathConstants.GET_EXERCISES_BY_ID);
        // Request bean fields map onto differently named parameters: sectionId becomes
        // exercisesCabpId and courseId becomes masterId, while productCode keeps its name.
        // readType "Product" and doPaperDate "doAgain" are fixed and sent on every call, whatever
        // the bean holds.
        getRequest.params("token", MyApplication.getInstance().getToken())
                .params("exercisesCabpId", req.sectionId)
                .params("productCode", req.productCode)
                .params("masterId", req.courseId)
                .params("readType", "Product")
                .params("doPaperDate", "doAgain")
                .execute(new MyHttpCallBack<ExamExercisesInfoBean>(getView()) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<ExamExercisesInfoBean> result) {
                        // The loading view is hidden before the exercises are shown, and a null
                        // result still reaches showExamExercisesInfo.
                        getView().hideLoadingView();
                        // 显示题目详情
                        getView().showExamExercisesInfo(result.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }
}
