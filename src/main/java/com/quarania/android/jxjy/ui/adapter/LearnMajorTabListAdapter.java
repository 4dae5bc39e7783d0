/*
 * Left-side major list that tracks one selected row by index. setSelectedIndex stores the index
 * and redraws every row. convert highlights the row whose layout position matches the index, using
 * a bottom line and red text on both labels. getSelectedItem returns the item at that index, and
 * setNewData resets the selection to the first row.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

/**
 * 学习-所学专业-左侧列表
 *
 */
public class LearnMajorTabListAdapter extends BaseQuickRecyclerViewAdapter<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> {

    /**
     * Position in the adapter's data of the highlighted row; it starts at the first row.
     */
    private int mCurrentSelectedIndex = 0;

    public LearnMajorTabListAdapter(int layoutId) {
        super(layoutId);
    }

    public void setSelectedIndex(int index) {
        mCurrentSelectedIndex = index;
        // A full refresh, so the old row loses its highlight and the new row gains it in the same
        // pass.
        notifyDataSetChanged();
    }

    public UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO getSelectedItem() {
        return this.getItem(mCurrentSelectedIndex);
    }

    @Override
    public void setNewData(List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> data) {
        // Reset before the super call, so rows bound for the new data are compared against 0
        // rather than an index from the old list.
        mCurrentSelectedIndex = 0;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO item) {
        boolean isSelected = holder.getLayoutPosition() == mCurrentSelectedIndex;
        holder.setText(R.id.mTextView, item.getTypeName())
                .setVisible(R.id.mLineBottom, isSelected)
                .setText(R.id.mTextView2, item.getMasterFlagInfo())
                .setTextResColor(R.id.mTextView, isSelected ? R.color.text_red : R.color.text_333)//是否选中
                .setTextResColor(R.id.mTextView2, isSelected ? R.color.text_red : R.color.text_333);//是否选中
    }
}
