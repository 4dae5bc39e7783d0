/*
 * Entry of the major list: TYPE_ADD marks the add button, and TYPE_MAJOR marks a row holding one
 * enrolled EducatesDTO in mData; getItemType returns mItemType.
 */
package com.quarania.android.jxjy.entity.local;

import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.jalrevio.easyandroid.recyclerview_helper.entity.MultiItemEntity;

/**
 * 描述：专业Item数据
 */
public class LocalMajorItemBean implements MultiItemEntity {

    public final static int TYPE_ADD = 1;
    public final static int TYPE_MAJOR = 2;

    public UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO mData;
    public int mItemType;

    @Override
    public int getItemType() {
        return mItemType;
    }
}
