/*
 * Drives the course list on the learning-statistics tab and two actions started from it.
 * refreshCourseList stores the filter bean and resets to page 1, and loadMoreCourseList moves to
 * the next page. Both then call refreshCourseList4Server, which builds a GET from the stored bean
 * and the current page, 20 rows per page. The stored bean, the page index and the in-flight
 * Disposable are shared by these calls, so refreshCourseList must run before a load more can reach
 * the server. startExam2SaveRecord posts a learn record and opens the exam screen on success.
 * getCourseFile fetches an attachment address and opens the PDF attachment screen when the result
 * is a string.
 */
package com.quarania.android.jxjy.presenter;

import android.content.Intent;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.LearnTabCourseListRequestBean;
import com.quarania.android.jxjy.entity.request.SaveLearnRecordRequestBean;
import com.quarania.android.jxjy.entity.response.LearnCourseItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ILearnStatisticsCourseListView;
import com.quarania.android.jxjy.ui.AttachmentDetailPDFActivity;
import com.quarania.android.jxjy.ui.learn.ExamActivity;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpPageListResponseBean;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.HashMap;

public class LearnStatisticsTabCourseListPresenter extends MVPPresenter<ILearnStatisticsCourseListView> {

    //学习统计tab fragment 开始考试后保存过程数据
    public LearnStatisticsTabCourseListPresenter(ILearnStatisticsCourseListView myView) {
        super(myView);
    }

    /**
     * Filter captured by the last refreshCourseList. It stays null until then, and while it is
     * null every server request returns at once without sending anything.
     */
    private LearnTabCourseListRequestBean mLearnTabCourseListRequestBean;
    /**
     * 1-based page number sent as cpage. refreshCourseList resets it to 1, loadMoreCourseList adds
     * one, and a failed request on a page above 1 rolls it back by one.
     */
    private int mCurrentPageIndex = 1;

    public void refreshCourseList(LearnTabCourseListRequestBean learnTabCourseListRequestBean) {
        // Reset before the request so a new filter always starts from its first page.
        mCurrentPageIndex = 1;
        mLearnTabCourseListRequestBean = learnTabCourseListRequestBean;
        refreshCourseList4Server();
    }

    /**
     * 保存学习记录后开始考试
     */
    public void startExam2SaveRecord(SaveLearnRecordRequestBean requestBean) {
        // The token is formatted into the path. The exam activity is started only inside
        // onSuccess, so a save that does not succeed leaves the user on this screen.
        EasyHttp.post(MessageFormat.format(ApiPathConstants.LEARN_SAVE_RECORD_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .upObject(requestBean)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> t) {
                        //开始考试
                        getActivity().startActivity(new Intent(getActivity(), ExamActivity.class));
                    }
                }, getLifecycleProvider());
    }

    /**
     * The map is sent as the query parameters of the attachment request.
     */
    public void getCourseFile(HashMap<String, String> hashMap) {
        //请求附件
        EasyHttp.get(ApiPathConstants.GET_COURSE_FILE)
                .params(hashMap)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> t) {
                        Object result = t.getIncludeNull();
                        // A null or non-string result opens nothing. A string result is passed
                        // through getFullFileUlr before it is handed to the PDF screen under
                        // key_url_string.
                        if (result instanceof String) {
                            //打开Pdf
                            String urlString = (String) result;
                            Intent intent = new Intent(getActivity(), AttachmentDetailPDFActivity.class);
                            intent.putExtra("key_url_string", MyServerFormatUtil.getFullFileUlr(urlString));
                            getActivity().startActivity(intent);
                        }
                    }
                }, getLifecycleProvider());
    }

    //刷新当前页
    private void refreshCourseList4Server() {
        if (mLearnTabCourseListRequestBean == null) {
            return;
        }
        // Cancels any list request still in flight, so an older page cannot deliver its rows after
        // a newer one. The field is reassigned just below.
        if (refreshCourseList4ServerDisposable != null) {
            refreshCourseList4ServerDisposable.dispose();
        }
        // Example: after refreshCourseList and then two loadMoreCourseList calls, cpage is 3 and
        // pageSize is 20. The bean's resourceCabpid is sent under the name masterCabpid.
        refreshCourseList4ServerDisposable = EasyHttp.get(ApiPathConstants.GET_COURSE_LIST)
                .params("token", MyApplication.getInstance().getToken())
                .params("cpage", String.valueOf(mCurrentPageIndex))
                .params("pageSize", String.valueOf(20))
                .params("resourceId", mLearnTabCourseListRequestBean.resourceId)
                .params("orderNo", mLearnTabCourseListRequestBean.orderNo)
                .params("professionCode", mLearnTabCourseListRequestBean.professionCode)
                .params("masterCabpid", mLearnTabCourseListRequestBean.resourceCabpid)
                .params("productCode", mLearnTabCourseListRequestBean.productCode)
                .params("userName", MyApplication.getInstance().getSpUserEntity().getUserName())
                .execute(new MyHttpNoViewCallBack<HttpPageListResponseBean<LearnCourseItemBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The loading view is hidden on both the error path and the success path,
                        // so it never stays visible once a response or failure arrives.
                        getView().hideLoadingView();
                        // A failed next page is asked for again by the next load more.
                        if (mCurrentPageIndex > 1) {
                            mCurrentPageIndex--;
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<HttpPageListResponseBean<LearnCourseItemBean>> t) {
                        getView().hideLoadingView();
                        HttpPageListResponseBean<LearnCourseItemBean> myBaseResponseBean = t.getIncludeNull();
                        // A null body or a null list leaves the view unchanged; only the loading
                        // view has been hidden.
                        if (myBaseResponseBean != null && myBaseResponseBean.getList() != null) {
                            getView().onRefreshPageSuccess(myBaseResponseBean.getList(), true);
                        }
                    }
                }, getLifecycleProvider());
    }

    //加载更多
    public void loadMoreCourseList() {
        // The page is incremented before the request, and onError undoes it on failure. For
        // example, if page 3 fails the index drops back to 2, so the next load more asks for page
        // 3 again.
        mCurrentPageIndex++;
        refreshCourseList4Server();
    }

    /**
     * Handle of the latest list request, kept so refreshCourseList4Server can dispose of it before
     * it issues the next one.
     */
    private Disposable refreshCourseList4ServerDisposable;
}
