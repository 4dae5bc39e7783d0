/*
 * Loads one learning record's details and the certificate image for it, both keyed by learnId and
 * the current login token from MyApplication. Both requests use MyHttpCallBack built with the
 * view, and both call super.onSuccess before handing the payload to the view. The certificate
 * request also sends identity fields from the user info cached in SPUserEntity, which
 * LearnHomePresenter stores.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.request.GetLearnDetailRequestBean;
import com.quarania.android.jxjy.entity.response.GetCertImageResponseBean;
import com.quarania.android.jxjy.entity.response.LearnDetailResponseBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ILearnDetailView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class LearnDetailPresenter extends MVPPresenter<ILearnDetailView> {
    public LearnDetailPresenter(ILearnDetailView view) {
        super(view);
    }

    /**
     * 刷新学习详情
     */
    public void refreshLearnDetail(String learnId) {
        // The token goes into the path through MessageFormat, while learnId travels in the request
        // body as a GetLearnDetailRequestBean.
        EasyHttp.post(MessageFormat.format(ApiPathConstants.GET_LEARN_DETAIL_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .upObject(new GetLearnDetailRequestBean(learnId))
                .execute(new MyHttpCallBack<LearnDetailResponseBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<LearnDetailResponseBean> responseBean) {
                        super.onSuccess(responseBean);
                        getView().showLearnDetail(responseBean.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }

    /**
     * 获取证书图片
     */
    public void getCertImage(String learnId) {
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        //获取spUserEntity中的用户信息
        UserInfoResponseBean userInfoResponseBean = spUserEntity.userInfo;
        // Without cached user info, nothing is requested and the view gets no callback, so no
        // certificate is shown.
        if (userInfoResponseBean == null) {
            return;
        }
        // The nested DTO may be null; in that case idNumber, gender and realName are each passed
        // as null and the request is still sent.
        UserInfoResponseBean.ZaUserInfoDtoDTO userInfoDto = userInfoResponseBean.getZaUserInfoDto();
        EasyHttp.get(ApiPathConstants.PERSON_FIND_CERT).params("token", MyApplication.getInstance().getToken())
                .params("learnId", learnId).params("idNumber", userInfoDto == null ? null : userInfoDto.getIdNumber())
                .params("gender", userInfoDto == null ? null : userInfoDto.getGender())
                .params("realName", userInfoDto == null ? null : userInfoDto.getRealName())
                .execute(new MyHttpCallBack<GetCertImageResponseBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<GetCertImageResponseBean> responseBean) {
                        super.onSuccess(responseBean);
                        getView().showCertImage(responseBean.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }
}
