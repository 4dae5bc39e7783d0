/*
 * List for managing majors with two cell types, an add cell and one cell per major, each with its
 * own layout. convert shows a major's type name and makes its delete button a child click target.
 * getDataList returns the EducatesDTO of every major cell in list order; for example, [add, A, B]
 * gives [A, B].
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.Context;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalMajorItemBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.jalrevio.easyandroid.dw.listview.BaseMultiQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class LocalMajorManagerListAdapter extends BaseMultiQuickRecyclerViewAdapter<LocalMajorItemBean> {

    public LocalMajorManagerListAdapter(Context context) {
        super(context);
        addItemType(LocalMajorItemBean.TYPE_ADD, R.layout.item_major_add);
        addItemType(LocalMajorItemBean.TYPE_MAJOR, R.layout.item_major_manager);
    }

    /**
     * 获取数据列表
     *
     * @return
     */
    public List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> getDataList() {
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> list = new ArrayList<>();
        // Null items and major cells with null data are skipped, so the result can be shorter than
        // the number of major cells.
        if (mData == null) return list;
        for (LocalMajorItemBean item : mData) {
            if (item == null) continue;
            if (LocalMajorItemBean.TYPE_MAJOR == item.mItemType && item.mData != null) {
                list.add(item.mData);
            }
        }
        return list;
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMajorItemBean itemBean) {
        switch (holder.getItemViewType()) {
            case LocalMajorItemBean.TYPE_ADD://添加
                break;
            case LocalMajorItemBean.TYPE_MAJOR://显示专业
                // A major cell must carry non-null mData, because its type name is read without a
                // check.
                holder.setText(R.id.mTitleTextView, itemBean.mData.getTypeName())
                        .addOnClickListener(R.id.mDeleteImageButton);
                break;
        }
    }
}
