/*
 * Fetches the details of one course with a POST whose URL carries both the course id and the
 * token, and passes the reply to the view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.CourseDetailBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ICourseDetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class CourseDetailPresenter extends MVPPresenter<ICourseDetailView> {

    public CourseDetailPresenter(ICourseDetailView view) {
        super(view);
    }

    public void refreshCourseDetail(String courseId) {
        // MessageFormat fills {0} with the course id and {1} with the token, in argument order, so
        // swapping the arguments would put the token where the id belongs.
        PostRequest req = EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_COURSE_DETAIL_FORMAT_SIZE2, courseId, MyApplication.getInstance().getToken()));

        req.execute(new MyHttpCallBack<CourseDetailBean>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<CourseDetailBean> result) {
                // The reply is passed on as returned, without a null check.
                getView().showCourseDetail(result.getIncludeNull());
            }
        }, getLifecycleProvider());


    }
}
