/*
 * Loads the tab entries of a course's detail page by posting the course id, wrapped in a request
 * bean, to a URL that carries the token, and passes the returned list to the view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.GetCourseDetailTabRequestBean;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICourseTabListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class CourseTabListPresenter extends MVPPresenter<ICourseTabListView> {

    public CourseTabListPresenter(ICourseTabListView view) {
        super(view);
    }

    public void refreshCourseTabList(String courseId) {
        String url = MessageFormat.format(ApiPathConstants.GET_COURSE_DETAIL_TAB_FORMAT_SIZE1, MyApplication.getInstance().getToken());

        PostRequest postRequest = EasyHttp.post(url);

        // The course id goes in the body here, while the course detail request formats the course
        // id into its URL.
        postRequest.upObject(new GetCourseDetailTabRequestBean(courseId))
                .execute(new MyHttpNoViewCallBack<List<CourseDetailTabItemBean>>() {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<CourseDetailTabItemBean>> result) {
                        // The callback is built without the view, yet the list still reaches it
                        // through getView(), as returned and without a null check.
                        getView().showCourseDetailTabList(result.getIncludeNull());
                    }
                }, getLifecycleProvider());


    }

}
