/*
 * Loads a product's course list for the list view. onCreate reads two ids from the launching
 * activity's intent and makes the first request. requestCourseList stores the ids so refreshList
 * can repeat the same query. Both the success path and the error path hide the view's loading
 * indicator.
 */
package com.quarania.android.jxjy.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.ProductCourseItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IProductCourseListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class ProductCourseListPresenter extends MVPPresenter<IProductCourseListView> {

    /**
     * The last conId and code sent, reused by refreshList. Both stay null until requestCourseList
     * first runs.
     */
    private String conId;
    private String code;

    public ProductCourseListPresenter(IProductCourseListView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getActivity().getIntent();

        // getStringExtra returns null for a missing extra, and that null is passed on to the path
        // pattern unchanged.
        requestCourseList(intent.getStringExtra("key_con_id_string"), intent.getStringExtra("key_code_string"));
    }

    /**
     * conId, code and the token fill arguments 0, 1 and 2 of the path pattern. appCode goes as a
     * param, and the body is set to null.
     */
    public void requestCourseList(String conId, String code) {
        this.conId = conId;
        this.code = code;

        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.GET_PRODUCT_COURSE_LIST_FORMAT_SIZE3,
                        conId,
                        code,
                        MyApplication.getInstance().getToken()))
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .upObject(null);

        request.execute(new MyHttpNoViewCallBack<List<ProductCourseItemBean>>() {

            @Override
            public void onError(ApiException e) {
                // The base error handling runs first; then the loading view is hidden.
                super.onError(e);
                getView().hideLoadingView();
            }

            @Override
            public void onSuccess(HttpResponseOptional<List<ProductCourseItemBean>> optional) {
                getView().hideLoadingView();
                getView().showCourseList(optional.getIncludeNull());
            }
        }, getLifecycleProvider());
    }

    /**
     * Repeats the last query. Called before any request, it sends null ids.
     */
    public void refreshList() {
        requestCourseList(conId, code);
    }

}
