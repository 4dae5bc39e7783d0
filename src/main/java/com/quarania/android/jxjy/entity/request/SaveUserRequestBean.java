/*
 * Carries the user-profile fields sent when saving a user, and Lombok's @Data supplies accessors,
 * equals, hashCode and toString. Callers either fill an empty instance through setters or copy a
 * fetched user-info record through the second constructor, which also turns its education list
 * into one JSON string.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.jalrevio.easyandroid.dw.util.JsonUtils;

import lombok.Data;

@Data
public class SaveUserRequestBean {
    /**
     * Every instance starts with this value, including those built from user info, because neither
     * constructor assigns it.
     */
    private String organizationId = "52";
    private String birthday;
    private String cardImgBack;
    private String cardImgPositive;
    private String certInfo;
    private String educates;
    private String educational;
    private String gender;
    private String headAaddress;
    private String idNumber;
    private String memberId;
    private String mobile;
    private String nickname;
    private String realName;
    private String userName;
    private String regionCode;
    private String regionName;

    public SaveUserRequestBean() {
    }

    public SaveUserRequestBean(UserInfoResponseBean.ZaUserInfoDtoDTO userInfo) {
        // A null record leaves a bean with only organizationId set.
        if (userInfo == null) return;
        this.birthday = userInfo.getBirthday();
        this.cardImgBack = userInfo.getCardImgBack();
        this.cardImgPositive = userInfo.getCardImgPositive();
        this.certInfo = userInfo.getCertInfo();
        // The education list is stored as JSON text because this bean holds education data in a
        // single string.
        this.educates = JsonUtils.toJson(userInfo.getEducatesList());
        this.educational = userInfo.getEducational();
        this.gender = userInfo.getGender();
        this.headAaddress = userInfo.getHeadAaddress();
        this.idNumber = userInfo.getIdNumber();
        this.memberId = userInfo.getId();
        this.mobile = userInfo.getMobile();
        this.nickname = userInfo.getNickname();
        this.realName = userInfo.getRealName();
        this.userName = userInfo.getUserName();
        this.regionCode = userInfo.getRegionCode();
        this.regionName= userInfo.getRegionName();
    }
}
