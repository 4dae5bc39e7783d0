/*
 * Persists the logged-in user's profile and personal-center data as preferences, with
 * PreferenceSupport as the base class. checkVersion2Update compares the stored version with
 * CURRENT_VERSION and clears both cached objects when the stored data is older. The getters walk
 * userInfo's nested DTO and return null as soon as any link in that chain is missing.
 */
package com.quarania.android.jxjy.entity.local;

import com.quarania.android.jxjy.entity.response.HomeMineInfoBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.jalrevio.easyandroid.easy.PreferenceRename;
import com.jalrevio.easyandroid.easy.PreferenceSupport;

import java.util.List;

/**
 * 本地登录信息
 */
@PreferenceRename("inscloudtech_user")
public class SPUserEntity extends PreferenceSupport {

    public static final int CURRENT_VERSION = 2; //当前版本
    public int version; //数据版本
    //登录信息
    public UserInfoResponseBean userInfo;
    //个人中心首页数据
    public HomeMineInfoBean homeMineInfoBean;

    /**
     * checkVersion2Update does not clear this field, so a skipped update survives a data reset.
     */
    public long ignoreNewVersion2Update; //忽略的更新版本号

    //数据版本过旧时 清空用户信息
    public void checkVersion2Update() {
        // For example, a stored version of 1 is below 2, so the cached data is dropped and version
        // is raised to 2. commit() is then called, so this branch runs once per upgrade.
        if (this.version < CURRENT_VERSION) {
            userInfo = null;
            homeMineInfoBean = null;
            version = CURRENT_VERSION;
            commit();
        }
    }

    public String getUserName() {
        if(userInfo!=null && userInfo.getZaUserInfoDto()!=null) {
            return userInfo.getZaUserInfoDto().getUserName();
        }
        return null;
    }

    public UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO getEducatesByCode(String typeCode) {
        if(userInfo!=null && userInfo.getZaUserInfoDto()!=null &&
                userInfo.getZaUserInfoDto().getEducatesList()!=null) {
            List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> educatesList =
                    userInfo.getZaUserInfoDto().getEducatesList();
            for(UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO item : educatesList) {
                // typeCode is the receiver, so a null argument throws NullPointerException. A null
                // item code simply fails to match, and the first case-insensitive match is
                // returned.
                if(typeCode.equalsIgnoreCase(item.getTypeCode())) {
                    return item;
                }
            }
        }
        return null;
    }
    public List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> getEducates() {
        if(userInfo!=null && userInfo.getZaUserInfoDto()!=null) {
            // The result can be null either here or from getEducatesList itself.
            return userInfo.getZaUserInfoDto().getEducatesList();
        }
        return null;
    }

}
