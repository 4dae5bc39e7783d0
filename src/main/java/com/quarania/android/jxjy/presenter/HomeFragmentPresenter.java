/*
 * Loads the five sections of the home screen (banner, notifications, products, teachers and
 * books), each through its own POST whose path is built by filling the login token, and for most
 * calls the module code, from MyApplication into an ApiPathConstants template. refreshAllData only
 * starts the requests, and each callback hands its result to a separate IHomeFragmentView method,
 * so the sections fill in independently and in any order. Notifications are regrouped into
 * two-per-row LocalHomeNotifyItemBean objects, and the book list is cut to its first entry before
 * display.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.LocalHomeNotifyItemBean;
import com.quarania.android.jxjy.entity.request.TeacherListRequestBean;
import com.quarania.android.jxjy.entity.response.HomeBannerItemBean;
import com.quarania.android.jxjy.entity.response.HomeBookInfoBean;
import com.quarania.android.jxjy.entity.response.HomeNotifyItemBean;
import com.quarania.android.jxjy.entity.response.HomeProductItemBean;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IHomeFragmentView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragmentPresenter extends MVPPresenter<IHomeFragmentView> {
    public HomeFragmentPresenter(IHomeFragmentView view) {
        super(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads every section as soon as the presenter is created, so the view gets data without
        // calling anything; refreshAllData can also be called again later to reload all sections.
        refreshAllData();
    }

    /**
     * 刷新所有首页数据
     */
    public void refreshAllData() {
        //请求banner
        requestBanner();
        //请求消息列表
        requestNotifyList();
        //请求产品列表
        requestProducts();
        //请求老师列表
        requestTeachers();
        //请求书籍列表
        requestBooks();
    }

    /**
     * 请求banner
     */
    public void requestBanner() {
        // No request body is sent (upObject(null)), so the token and module code in the path are
        // the only inputs and the banner follows whoever is logged in when this runs.
        EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_BANNER_FORMAT_SIZE2, MyApplication.getInstance().getToken()
                , MyApplication.getInstance().getModuleCode())).upObject(null)
                .execute(new MyHttpNoViewCallBack<List<HomeBannerItemBean>>(true) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<HomeBannerItemBean>> responseBean) {
                        // The banner list goes to the view exactly as returned, with no null or
                        // empty check here.
                        getView().showBanner(responseBean.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }

    /**
     * 请求教授列表
     */
    public void requestTeachers() {
        // Only the first page of six teachers is asked for, with pageNo starting at 1; this
        // presenter never requests later pages.
        TeacherListRequestBean requestBean = new TeacherListRequestBean();
        requestBean.pageNo = 1;
        requestBean.pageSize = 6;
        String token = MyApplication.getInstance().getToken();
        // Unlike the other home requests, only the token goes into the path; the paging values
        // travel in the request body built from requestBean.
        EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_TEACHER_LIST_FORMAT_SIZE1, token))
                .upObject(requestBean).execute(new MyHttpNoViewCallBack<List<TeacherBean>>() {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<TeacherBean>> responseBean) {
                        List<TeacherBean> teacherList = responseBean.getIncludeNull();
                        getView().showTeacherList(teacherList);
                    }
                }, getLifecycleProvider());
    }

    /**
     * 请求产品列表
     */
    public void requestProducts() {
        EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_HOME_PRODUCT_LIST_FORMAT_SIZE2, MyApplication.getInstance().getToken()
                , MyApplication.getInstance().getModuleCode())).upObject(null)
                .execute(new MyHttpNoViewCallBack<List<HomeProductItemBean>>(true) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<HomeProductItemBean>> responseBean) {
                        List<HomeProductItemBean> productList = responseBean.getIncludeNull();
                        // Passed straight through, so an empty or null product list reaches
                        // showProductList unchanged.
                        getView().showProductList(productList);
                    }
                }, getLifecycleProvider());
    }

    /**
     * 请求书籍列表
     */
    public void requestBooks() {
        EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_HOME_BOOK_FORMAT_SIZE2, MyApplication.getInstance().getToken()
                , MyApplication.getInstance().getModuleCode())).upObject(null)
                .execute(new MyHttpNoViewCallBack<List<HomeBookInfoBean>>(true) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<HomeBookInfoBean>> responseBean) {
                        List<HomeBookInfoBean> bookList = responseBean.getIncludeNull();
                        // Removes from the end until at most one book is left, so only the first
                        // entry is shown. For example, a list of 3 loses index 2 and then index 1;
                        // a null list or one with 0 or 1 entries is left as is.
                        while (bookList != null && bookList.size() > 1) {
                            bookList.remove(bookList.size() - 1);
                        }
                        getView().showBookList(bookList);
                    }
                }, getLifecycleProvider());
    }

    /**
     * 请求消息
     */
    public void requestNotifyList() {
        EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_HOME_NOTIFY_LIST_FORMAT_SIZE2, MyApplication.getInstance().getToken(),
                MyApplication.getInstance().getModuleCode())).upObject(null)
                .execute(new MyHttpNoViewCallBack<List<HomeNotifyItemBean>>(true) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<HomeNotifyItemBean>> responseBean) {
                        List<HomeNotifyItemBean> allNotifyList = responseBean.getIncludeNull();
                        // showNotify receives null here, but it receives an empty row list when
                        // the payload is an empty list.
                        if (allNotifyList == null) {
                            getView().showNotify(null);
                            return;
                        }
                        // Rows are built in a new list, and the returned notification list itself
                        // is not changed.
                        List<LocalHomeNotifyItemBean> localHomeNotifyItemBeans = new ArrayList<>();
                        LocalHomeNotifyItemBean localHomeNotifyItemBean = null;
                        // Packs notifications two per row: itemBean1 takes an even index and
                        // itemBean2 the next one. For example, items 0,1,2,3 become rows (0,1) and
                        // (2,3), and an odd last item gets a row of its own. localHomeNotifyItemBean
                        // is non-null only while a row is half filled.
                        for (HomeNotifyItemBean itemBean : allNotifyList) {
                            if (localHomeNotifyItemBean != null) {
                                localHomeNotifyItemBean.itemBean2 = itemBean;
                                localHomeNotifyItemBeans.add(localHomeNotifyItemBean);
                                localHomeNotifyItemBean = null;
                            } else {
                                localHomeNotifyItemBean = new LocalHomeNotifyItemBean();
                                localHomeNotifyItemBean.itemBean1 = itemBean;
                            }
                        }
                        // Flushes the half-filled row left by an odd count; with 5 items this adds
                        // a row holding item 4 with itemBean2 unset, giving three rows.
                        if (localHomeNotifyItemBean != null) {
                            localHomeNotifyItemBeans.add(localHomeNotifyItemBean);
                        }
                        getView().showNotify(localHomeNotifyItemBeans);
                    }
                }, getLifecycleProvider());
    }
}
