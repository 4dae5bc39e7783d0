/*
 * Saves the user profile. getRequestBean seeds a request from the cached user info, or gives an
 * empty bean when none is cached. addMajor uses that bean to add a major to the cached major list
 * and saves with checks off. saveUserInfo checks required fields in a fixed order, sets the cached
 * organization id, then posts the bean, with a toast and a view callback on success.
 */
package com.quarania.android.jxjy.presenter;

import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.request.SaveUserRequestBean;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class SaveUserInfoPresenter extends MVPPresenter<ISaveInfoView> {

    public SaveUserInfoPresenter(ISaveInfoView view) {
        super(view);
    }

    /**
     * Builds the bean from the cached ZaUserInfoDto when both it and the user info exist;
     * otherwise it uses a default bean, so callers never get null.
     */
    private SaveUserRequestBean getRequestBean() {
        UserInfoResponseBean userInfo = MyApplication.getInstance().getSpUserEntity().userInfo;

        SaveUserRequestBean saveUserRequestBean = null;
        if (userInfo != null && userInfo.getZaUserInfoDto() != null) {
            saveUserRequestBean = new SaveUserRequestBean(userInfo.getZaUserInfoDto());
        }
        if (saveUserRequestBean == null) {
            saveUserRequestBean = new SaveUserRequestBean();
        }

        return saveUserRequestBean;
    }

    public void addMajor(UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO newMajor) {
        // A null major is ignored and nothing is sent.
        if (newMajor == null) {
            return;
        }

        SaveUserRequestBean requestBean = getRequestBean();
        UserInfoResponseBean userInfo = MyApplication.getInstance().getSpUserEntity().userInfo;
        // The major list is read from the cached user info, with a new empty list as the fallback
        // when either level is missing.
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> majorList = null;
        if (userInfo != null && userInfo.getZaUserInfoDto() != null) {
            majorList = userInfo.getZaUserInfoDto().getEducatesList();
        }

        if (majorList == null) {
            majorList = new ArrayList<>();
        }
        // Removing before adding keeps one entry per major, as judged by equals, and moves that
        // entry to the end. Example: list [B, A] with new B gives [A, B]; with new C it gives [B,
        // A, C].
        majorList.remove(newMajor);
        majorList.add(newMajor);

        // The whole list is sent as one JSON string in the educates field.
        requestBean.setEducates(JsonUtils.toJson(majorList));

        // Checks are off here, so a profile missing a name or id number is still saved with the
        // new major.
        saveUserInfo(requestBean, false);
    }

    /**
     * A null bean is dropped. With needCheckParams on, the first failing field shows its toast and
     * stops the save. Fields are checked in this order: real name, id number, region, majors.
     */
    public void saveUserInfo(SaveUserRequestBean saveEntity, boolean needCheckParams) {

        if (saveEntity == null) {
            return;
        }

        if (needCheckParams && TextUtils.isEmpty(saveEntity.getRealName())) {
            EasyToast.getDEFAULT().show(R.string.inputRealName);
            return;
        }
        if (needCheckParams && TextUtils.isEmpty(saveEntity.getIdNumber())) {
            EasyToast.getDEFAULT().show(R.string.inputIdCarNo);
            return;
        }
        // A region code of "_" counts as unselected, the same as an empty one.
        if (needCheckParams && (TextUtils.isEmpty(saveEntity.getRegionCode()) || "_".equals(saveEntity.getRegionCode()))) {
            EasyToast.getDEFAULT().show(R.string.selectArea);
            return;
        }
        // An educates value of "[]", an empty JSON array, counts as having no major.
        if (needCheckParams && (TextUtils.isEmpty(saveEntity.getEducates()) || "[]".equals(saveEntity.getEducates()))) {
            EasyToast.getDEFAULT().show(R.string.empty_major);
            return;
        }

        // When an organization is cached, its id replaces the bean's organization id; otherwise
        // the bean keeps its own value.
        OrgItemBean cacheOrgItemBean = MyApplication.getInstance().getSpCacheEntity().cacheOrgItemBean;
        if (cacheOrgItemBean != null) {
            saveEntity.setOrganizationId(cacheOrgItemBean.getId());
        }

        PostRequest request = EasyHttp
                .post(MessageFormat.format(
                        ApiPathConstants.USER_UPDATE_FORMAT_SIZE1
                        , MyApplication.getInstance().getToken()))
                .upObject(saveEntity);
        request.execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
            @Override
            public void onSuccess(HttpResponseOptional<Object> optional) {
                // The success toast shows before the view is told, matching the credit save flow.
                EasyToast.getDEFAULT().show(R.string.saveSuccess);
                getView().onSaveSuccess();
            }
        }, getLifecycleProvider());
    }

}
