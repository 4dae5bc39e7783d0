/*
 * Loads shop courses 20 at a time, optionally filtered by a category code. The request bean and
 * mCurrentPageNo are shared state: refreshList sets the category and goes back to page 1,
 * loadMoreList advances the page, and both send through requestCourseList. The response's own
 * first-page flag, not the local counter, picks whether the view refreshes or appends. A failed
 * later page rolls the counter back.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.ShopCourseListRequestBean;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IShopCourseListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpPageListResponseBean;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class ShopCourseListPresenter extends MVPPresenter<IShopCourseListView> {

    /**
     * Reused for every request, so the category set by refreshList stays in effect for each later
     * load more.
     */
    private final ShopCourseListRequestBean mShopCourseListRequestBean = new ShopCourseListRequestBean();

    /**
     * The page being requested, starting at 1; it is sent both in the path and as cpage in the
     * body.
     */
    private int mCurrentPageNo;

    public ShopCourseListPresenter(IShopCourseListView iView) {
        super(iView);
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        // The first load uses an empty category code.
        refreshList("");
    }

    private void requestCourseList() {
        mShopCourseListRequestBean.cpage = mCurrentPageNo;
        // This 20 must match the page size written into the path below.
        mShopCourseListRequestBean.pageSize = 20;

        String url = MessageFormat.format(ApiPathConstants.GET_SHOP_COURSE_LIST_FORMAT_SIZE3,
                MyApplication.getInstance().getToken(),
                mCurrentPageNo,
                20);

        EasyHttp.<HttpPageListResponseBean<ShopCourseItemBean>>post(url)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .upObject(mShopCourseListRequestBean)
                .execute(new MyHttpCallBack<HttpPageListResponseBean<ShopCourseItemBean>>(getView()) {

                    @Override
                    public void onSuccess(HttpResponseOptional<HttpPageListResponseBean<ShopCourseItemBean>> httpResponseOptional) {
                        super.onSuccess(httpResponseOptional);

                        HttpPageListResponseBean<ShopCourseItemBean> pageListResponseBean = httpResponseOptional.getIncludeNull();
                        if (pageListResponseBean == null) {
                            // A missing body is reported as a refresh that is also the last page,
                            // so the list stops offering more.
                            getView().onRefreshPageSuccess(null, true);
                            return;
                        }

                        // For example, page 1 arriving with lastPage false replaces the list and
                        // keeps load more open, while page 2 is appended.
                        if (pageListResponseBean.isFirstPage()) {
                            getView().onRefreshPageSuccess(pageListResponseBean.getList(), pageListResponseBean.isLastPage());
                        } else {
                            getView().onLoadMorePageSuccess(pageListResponseBean.getList(), pageListResponseBean.isLastPage());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (mCurrentPageNo > 1) {
                            // For example, a failed page 3 sets the counter back to 2, while a
                            // failed page 1 stays at 1.
                            mCurrentPageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }

    public void refreshList(String categoryId) {
        mShopCourseListRequestBean.typeCode = categoryId;

        // Resetting to 1 before the call means a refresh always asks for the first page, whatever
        // was loaded before.
        mCurrentPageNo = 1;
        requestCourseList();
    }

    public void loadMoreList() {
        mCurrentPageNo++;
        requestCourseList();
    }

}
