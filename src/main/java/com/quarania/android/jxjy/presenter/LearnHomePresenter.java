/*
 * Loads the user's own course list and refreshes the cached user info first. refreshOwnCourseList
 * fetches the user profile with the token, stores it in SPUserEntity, then chains into
 * refreshCourseList. On failure it skips the store but still loads the courses, so a profile error
 * does not block the list. The course list arrives as a page object, and only its inner list goes
 * to the view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.response.OwnCourseItemBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ILearnHomeView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpPageListResponseBean;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class LearnHomePresenter extends MVPPresenter<ILearnHomeView> {
    public LearnHomePresenter(ILearnHomeView view) {
        super(view);
    }

    /**
     * 刷新我的课程列表
     */
    public void refreshOwnCourseList() {
        // A GET with the token in the path; it uses the no-view callback, so this step calls no
        // view method itself.
        EasyHttp.get(MessageFormat.format(ApiPathConstants.USER_UPDATE_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .execute(new MyHttpNoViewCallBack<UserInfoResponseBean>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        refreshCourseList();
                    }

                    @Override
                    public void onSuccess(HttpResponseOptional<UserInfoResponseBean> responseBean) {
                        UserInfoResponseBean userInfoResponseBean = responseBean.getIncludeNull();
                        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
                        spUserEntity.userInfo = userInfoResponseBean;
                        // Committed before the course request starts, so code that reads
                        // SPUserEntity.userInfo, such as the certificate request in
                        // LearnDetailPresenter, sees the fresh profile.
                        spUserEntity.commit();
                        refreshCourseList();
                    }
                }, getLifecycleProvider());
    }

    private void refreshCourseList() {
        EasyHttp.get(MessageFormat.format(ApiPathConstants.GET_OWN_COURSE_LIST_FORMAT_SIZE2,
                MyApplication.getInstance().getToken(), MyApplication.getInstance().getModuleCode()))
                .execute(new MyHttpCallBack<HttpPageListResponseBean<OwnCourseItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<HttpPageListResponseBean<OwnCourseItemBean>> responseBean) {
                        super.onSuccess(responseBean);
                        HttpPageListResponseBean<OwnCourseItemBean> pageListResponseBean = responseBean.getIncludeNull();
                        // A null page ends here without touching the view, so the list already
                        // shown stays; otherwise only getList() of the page is shown.
                        if (pageListResponseBean == null) {
                            return;
                        }
                        getView().showOwnCourseList(pageListResponseBean.getList());
                    }
                }, getLifecycleProvider());
    }
}
