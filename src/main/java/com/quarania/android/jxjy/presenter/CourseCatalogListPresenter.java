/*
 * Loads one page of a course's catalogue and passes it to the attached view. The course id, the
 * page and the current app token are placed into a URL pattern and sent as a GET request. The
 * response is handled in an anonymous callback, and the presenter's lifecycle provider is passed
 * along with it. The view receives either the page's item list or null.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.CourseCatalogItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICourseCatalogListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpPageListResponseBean;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class CourseCatalogListPresenter extends MVPPresenter<ICourseCatalogListView> {
    public CourseCatalogListPresenter(ICourseCatalogListView view) {
        super(view);
    }

    /**
     * Both arguments are Strings and are used only to build the request URL. The view gets its
     * answer later, from the callback, not from this method.
     */
    public void refreshCourseCatalogList(String currentPage, String courseId) {
        // MessageFormat fills the pattern's indexed placeholders with, in order, course id, page
        // and token. Because the page is a String it is inserted verbatim, so "1000" stays "1000";
        // an Integer 1000 would have been rendered as "1,000".
        EasyHttp.get(MessageFormat.format(ApiPathConstants.GET_COURSE_DETAIL_CATALOG_FORMAT_SIZE3, courseId, currentPage, MyApplication.getInstance().getToken()))
                .execute(new MyHttpNoViewCallBack<HttpPageListResponseBean<CourseCatalogItemBean>>() {
                    @Override
                    public void onSuccess(HttpResponseOptional<HttpPageListResponseBean<CourseCatalogItemBean>> response) {
                        HttpPageListResponseBean<CourseCatalogItemBean> result = response.getIncludeNull();
                        // An empty body is still passed on as a null list, so the view's handler
                        // must accept null.
                        if (result == null) {
                            CourseCatalogListPresenter.this.getView().showCourseDetailCatalogList(null);
                            return;
                        }
                        CourseCatalogListPresenter.this.getView().showCourseDetailCatalogList(result.getList());
                    }
                }, getLifecycleProvider());
    }
}
