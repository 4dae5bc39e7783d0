/*
 * Pages through the teacher list, keeping the page number in a reused request bean. refreshList
 * sets page 1 and loadMoreList increments it, and both post the bean with the token in the path.
 * On success, page 1 refreshes the view and any other page appends to it. On error, a later page
 * is rolled back.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.request.TeacherListRequestBean;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ITeacherPageListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class TeacherListPresenter extends MVPPresenter<ITeacherPageListView> {

    /**
     * Holds the page number between calls and is posted as the request body.
     */
    private final TeacherListRequestBean requestBean = new TeacherListRequestBean();

    public TeacherListPresenter(ITeacherPageListView iView) {
        super(iView);
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);
        refreshList();
    }

    /**
     * 刷新
     */
    public void refreshList() {
        requestBean.pageNo = 1;
        sendRequest();
    }

    /**
     * 加载更多
     */
    public void loadMoreList() {
        requestBean.pageNo += 1;
        sendRequest();
    }

    private void sendRequest() {
        String token = MyApplication.getInstance().getToken();
        EasyHttp.<List<TeacherBean>>post(MessageFormat.format(ApiPathConstants.GET_TEACHER_LIST_FORMAT_SIZE1, token))
                .upObject(requestBean)
                .execute(new MyHttpCallBack<List<TeacherBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<TeacherBean>> optional) {
                        List<TeacherBean> teacherList = optional.getIncludeNull();
                        // The last page is judged by size alone: null or 19 items ends paging,
                        // while exactly 20 leaves load more open even if the next page comes back
                        // empty.
                        boolean isLastPage = teacherList == null || teacherList.size() < 20;
                        // pageNo is read when the response arrives to choose between replacing and
                        // appending.
                        if (1 == requestBean.pageNo) {
                            getView().onRefreshPageSuccess(teacherList, isLastPage);
                        } else {
                            getView().onLoadMorePageSuccess(teacherList, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (requestBean.pageNo > 1) {
                            // For example, a failed page 3 sets pageNo back to 2, so the next load
                            // more asks for 3 again; page 1 is never taken below 1.
                            requestBean.pageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }

}
