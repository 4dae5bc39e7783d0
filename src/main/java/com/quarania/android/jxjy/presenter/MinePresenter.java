/*
 * Refreshes the mine page in two steps. refreshUserInfo fetches the user profile only when logged
 * in, stores it in the shared user entity, posts a refresh event on EventBus, and then calls
 * refreshHomeMineInfo. refreshHomeMineInfo reads the stored profile back to build the count
 * request. That order matters: the count request needs the user name saved by the first step.
 * Calling refreshHomeMineInfo before any profile with a user dto is stored sends nothing.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.response.HomeMineInfoBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IHomeMineView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.GetRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

import org.greenrobot.eventbus.EventBus;

public class MinePresenter extends MVPPresenter<IHomeMineView> {

    public MinePresenter(IHomeMineView iHomeMineView) {
        super(iHomeMineView);
    }

    public void refreshUserInfo() {
        // The loading view is hidden up front, because the logged-out path returns early without
        // sending a request.
        getView().hideLoadingView();
        //已登录才请求用户信息
        if (!MyApplication.getInstance().isAlreadyLogin()) {
            //未登录不刷新
            getView().showUserInfo2View(null);
            return;
        }

        EasyHttp.get(MessageFormat.format(ApiPathConstants.USER_UPDATE_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .execute(new MyHttpNoViewCallBack<UserInfoResponseBean>() {
                    @Override
                    public void onSuccess(HttpResponseOptional<UserInfoResponseBean> t) {
                        UserInfoResponseBean serverBean = t.getIncludeNull();
                        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
                        // The profile is stored before the event and refreshHomeMineInfo run,
                        // because refreshHomeMineInfo reads userInfo back from this entity.
                        // serverBean may be null here.
                        spUserEntity.userInfo = serverBean;
                        spUserEntity.commit();

                        // Posted after the commit, so subscribers that read the entity see the new
                        // profile.
                        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_REFRESH_USER_INFO_SUCCESS));
                        //刷新我的页面
                        refreshHomeMineInfo();
                        //显示用户信息
                        getView().showUserInfo2View(serverBean);
                    }
                }, getLifecycleProvider());
    }

    public void refreshHomeMineInfo() {
        // Reads the stored profile rather than taking a parameter, so it sees whatever
        // refreshUserInfo last committed.
        UserInfoResponseBean userInfoResponseBean = MyApplication.getInstance().getSpUserEntity().userInfo;

        // Without a profile or its inner user dto, no request is sent and the view is not called.
        if (userInfoResponseBean != null && userInfoResponseBean.getZaUserInfoDto() != null) {
            //请求统计界面的数字
            GetRequest getRequest = EasyHttp.get(MessageFormat.format(ApiPathConstants.GET_MINE_COUNTINFO_FORMAT_SIZE2, userInfoResponseBean.getZaUserInfoDto().getUserName(),
                    MyApplication.getInstance().getToken()));
            // The user name and the token fill the path's two placeholders in that order, and
            // appCode is sent as a query parameter.
            getRequest
                    .params("appCode", MyApplication.getInstance().getModuleCode())
                    .execute(new MyHttpNoViewCallBack<HomeMineInfoBean>() {
                        @Override
                        public void onSuccess(HttpResponseOptional<HomeMineInfoBean> t) {
                            HomeMineInfoBean homeMineInfoBean = t.getIncludeNull();
                            SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
                            // The counts are cached in the user entity as well as shown on the
                            // view.
                            spUserEntity.homeMineInfoBean = homeMineInfoBean;
                            spUserEntity.commit();
                            getView().showUserCounterInfo2View(homeMineInfoBean);
                        }
                    }, getLifecycleProvider());
        }
    }
}
