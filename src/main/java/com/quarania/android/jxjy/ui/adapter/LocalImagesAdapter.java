/*
 * Grid for picked images with two cell types, an add cell and image cells, each mapped to its own
 * layout in the constructor. convert loads an image cell's file path through EasyGlide and makes
 * its delete button a child click target. getImageList walks the data and collects the LocalMedia
 * of image cells in list order, so the add cell never appears in the result.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.Context;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalImageItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseMultiQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalImagesAdapter extends BaseMultiQuickRecyclerViewAdapter<LocalImageItemBean> {

    public LocalImagesAdapter(Context context) {
        super(context);
        addItemType(LocalImageItemBean.TYPE_ADD, R.layout.item_feedback_image_add);
        addItemType(LocalImageItemBean.TYPE_IMAGE, R.layout.item_feedback_image);
    }

    /**
     * 获取数据列表
     *
     * @return
     */
    public List<LocalMedia> getImageList() {
        List<LocalMedia> list = new ArrayList<>();
        // With no data, or only the add cell, the result is an empty list. Null items and image
        // cells without media are skipped.
        if (mData == null) return list;
        for (LocalImageItemBean item : mData) {
            if (item == null) continue;
            if (LocalImageItemBean.TYPE_IMAGE == item.mItemType && item.mLocalMedia != null) {
                list.add(item.mLocalMedia);
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalImageItemBean itemBean) {
        switch (holder.getItemViewType()) {
            case LocalImageItemBean.TYPE_ADD://添加
                break;
            case LocalImageItemBean.TYPE_IMAGE://显示图片
                holder.addOnClickListener(R.id.mDeleteImageButton);
                try {
                    // getPathNotNull can throw NoSuchFieldException. The exception is caught and
                    // printed, which leaves that cell without an image.
                    EasyGlide.loadFileImage(mContext, itemBean.mLocalMedia.getPathNotNull(),
                            holder.getView(R.id.mImageView));
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
