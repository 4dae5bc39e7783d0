/*
 * Entry of an image grid: TYPE_ADD marks the add button, and TYPE_IMAGE marks a picked picture
 * whose LocalMedia is held in mLocalMedia.
 */
package com.quarania.android.jxjy.entity.local;

import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.recyclerview_helper.entity.MultiItemEntity;

/**
 * 描述：图片Item数据
 */
public class LocalImageItemBean implements MultiItemEntity {

    public final static int TYPE_ADD = 1;
    public final static int TYPE_IMAGE = 2;

    public LocalMedia mLocalMedia;
    public int mItemType;

    @Override
    public int getItemType() {
        return mItemType;
    }
}
