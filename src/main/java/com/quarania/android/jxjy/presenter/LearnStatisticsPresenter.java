/*
 * Backs the learning statistics screen for one product: it loads study statistics, learning
 * records, certificate status and product resources, and it submits certificate applications. Each
 * method builds a request from the codes passed in plus the token and user name held by
 * MyApplication, and hands the result to one ILearnStatisticsView method. Certificate state
 * reaches the view through onGetCertStatusSuccess from two paths, the status query and a
 * successful application. The only state kept is the Disposable of the latest record request.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.CertStatus;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.quarania.android.jxjy.entity.response.LearnStatisticsInfoBean;
import com.quarania.android.jxjy.entity.response.RecordItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ILearnStatisticsView;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

public class LearnStatisticsPresenter extends MVPPresenter<ILearnStatisticsView> {
    public LearnStatisticsPresenter(ILearnStatisticsView view) {
        super(view);
    }

    /**
     * 申请证书
     */
    public void applyCert(Map<String, String> parameterMap) {
        // The caller's map is sent unchanged as the request parameters; this method adds no token
        // or user name of its own.
        EasyHttp.post(ApiPathConstants.APPLY_CERT).params(parameterMap)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> responseBean) {
                        EasyToast.getDEFAULT().show(R.string.submitRequestSuccess);
                        // On success the status is set locally to CertStatus.DSH rather than
                        // queried again, so the view updates right after the toast.
                        getView().onGetCertStatusSuccess(CertStatus.DSH);
                    }
                }, getLifecycleProvider());
    }

    /**
     * Handle of the newest record request, kept so that a repeated refreshRecord can cancel the
     * older one.
     */
    private Disposable refreshRecordDisposable;

    /**
     * 刷新记录
     */
    public void refreshRecord(String productCode) {
        // Disposing the previous request means only the latest productCode's records reach
        // showRecord; without it, a slow older reply could overwrite newer data.
        if (refreshRecordDisposable != null) {
            refreshRecordDisposable.dispose();
        }
        refreshRecordDisposable = EasyHttp.get(ApiPathConstants.GET_LEARN_RECORD).params("token", MyApplication.getInstance().getToken())
                .params("productCode", productCode).params("userName", MyApplication.getInstance().getSpUserEntity().getUserName())
                .execute(new MyHttpNoViewCallBack<List<RecordItemBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // The loading view is hidden on failure as well as on success.
                        getView().hideLoadingView();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<List<RecordItemBean>> responseBean) {
                        //隐藏加载界面
                        getView().hideLoadingView();
                        List<RecordItemBean> list = responseBean.getIncludeNull();
                        getView().showRecord(list);
                    }
                }, getLifecycleProvider());
    }

    /**
     * 刷新学习统计
     */
    public void refreshCourseStatistics(String productCode, String professionCode, boolean isCert) {
        // Fills five values into the path template in this order: token, productCode,
        // professionCode, user name, and isCert written as "yes" or "no".
        EasyHttp.get(MessageFormat.format(ApiPathConstants.GET_COURSE_STATISTICS_FORMAT_SIZE5,
                MyApplication.getInstance().getToken(), productCode, professionCode, MyApplication.getInstance().getSpUserEntity().getUserName(),
                isCert ? "yes" : "no")).execute(new MyHttpCallBack<LearnStatisticsInfoBean>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<LearnStatisticsInfoBean> responseBean) {
                super.onSuccess(responseBean);
                getView().showStatisticsInfo(responseBean.getIncludeNull());
            }
        }, getLifecycleProvider());
    }

    /**
     * 获取课程证书
     */
    public void refreshCourseCert(String productCode, String professionCode, String orderNo) {
        EasyHttp.get(ApiPathConstants.CERT_QUERY).params("token", MyApplication.getInstance().getToken())
                .params("professionCode", professionCode).params("productCode", productCode).params("orderNo", orderNo)
                .params("userName", MyApplication.getInstance().getSpUserEntity().getUserName())
                .execute(new MyHttpNoViewCallBack<Object>() {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> responseBean) {
                        Object object = responseBean.getIncludeNull();
                        // The payload is typed as Object. Only a String status is mapped through
                        // CertStatus.getByCode, and any other payload, null included, leaves the
                        // view untouched.
                        if (object instanceof String) {
                            String certState = (String) object;
                            getView().onGetCertStatusSuccess(CertStatus.getByCode(certState));
                        }
                    }
                }, getLifecycleProvider());
    }

    /**
     * 刷新产品资料列表
     */
    public void refreshProductResourceList(String productCode) {
        // Here productCode is the first template argument and the token the second, the reverse of
        // the other templated calls in this presenter.
        EasyHttp.get(MessageFormat.format(ApiPathConstants.GET_PRODUCT_RESOURCE_FORMAT_SIZE2,
                productCode, MyApplication.getInstance().getToken())).execute(
                new MyHttpCallBack<List<CourseDetailTabItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<CourseDetailTabItemBean>> responseBean) {
                        super.onSuccess(responseBean);
                        getView().showResourceList(responseBean.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }
}
