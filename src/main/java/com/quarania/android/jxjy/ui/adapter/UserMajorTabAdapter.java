/*
 * Manages a strip of profession category tabs with one selected index. The selected tab gets a red
 * outlined background and red text, and the others get gray. A change of selection redraws only
 * the old and new tabs, while new data resets the selection to the first tab.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.annotation.SuppressLint;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

/**
 * 描述：用户专业标签导航适配器
 */
public class UserMajorTabAdapter extends BaseQuickRecyclerViewAdapter<CategoryItemBean> {
    private int mCurrentSelectedIndex = 0;

    public UserMajorTabAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Stores the index first. If it is unchanged, nothing is notified and the method returns
     * false; otherwise it rebinds the old and new positions and returns true. Example: a move from
     * 0 to 2 rebinds items 0 and 2 only.
     */
    public boolean setSelectedIndex(int selectedIndex) {
        int oldSelectedIndex = this.mCurrentSelectedIndex;
        mCurrentSelectedIndex = selectedIndex;
        if (oldSelectedIndex == selectedIndex) {
            return false;
        }
        notifyItemChanged(oldSelectedIndex);
        notifyItemChanged(mCurrentSelectedIndex);
        return true;
    }

    public int getCurrentSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    public CategoryItemBean getSelectedItem() {
        return getItem(mCurrentSelectedIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setNewData(List<CategoryItemBean> data) {
        // Resetting the index before the data is replaced makes the first category the selected
        // one in every new list.
        this.mCurrentSelectedIndex = 0;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryItemBean item) {
        // The background and text color are set in both branches, so a view that last showed the
        // selected tab is redrawn fully as an unselected one.
        boolean isSelected = helper.getLayoutPosition() == mCurrentSelectedIndex;
        if (isSelected) {
            helper.itemView.setBackgroundResource(R.drawable.bg_red_shape_line);
        } else {
            helper.itemView.setBackgroundResource(R.drawable.bg_gray_shape_line);
        }
        helper.setText(R.id.mTextView, item.title)
                .setTextColor(R.id.mTextView, mContext.getResources().getColor(isSelected ? R.color.text_red : R.color.text_gray))
        ;
    }
}
