/*
 * Tracks one selected row by its position and draws it as a line-style tab with red text, while
 * other rows get the unselected background and black text. setSelectedIndex redraws only the old
 * and new rows, and setNewData moves the selection back to position 0.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.graphics.Color;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

public class CategorySelectLineStyleListAdapter extends BaseQuickRecyclerViewAdapter<CategoryItemBean> {

    private int mCurrentSelectedIndex = 0;

    public CategorySelectLineStyleListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public boolean setSelectedIndex(int selectedIndex) {
        // The old index must be read before it is overwritten so that its row can be redrawn as
        // unselected.
        int lastIndex = mCurrentSelectedIndex;
        mCurrentSelectedIndex = selectedIndex;
        // Returns false with no redraw when the same row is picked again, e.g. tapping row 2 while
        // row 2 is selected.
        if(lastIndex == mCurrentSelectedIndex){
            return false;
        }
        notifyItemChanged(lastIndex);
        notifyItemChanged(mCurrentSelectedIndex);
        return true;
    }

    public int getCurrentSelectedIndex(){
        return mCurrentSelectedIndex;
    }

    public CategoryItemBean getSelectedItem() {
        return getItem(mCurrentSelectedIndex);
    }

    @Override
    public void setNewData(List<CategoryItemBean> newData) {
        mCurrentSelectedIndex = 0;
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryItemBean item) {
        // Compares the holder's layout position, not the item, so equal items are told apart by
        // where they sit.
        boolean isSelected = holder.getLayoutPosition() == mCurrentSelectedIndex;
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_line_tab_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_line_tab_unselected);
        }
        holder.setText(R.id.mTextView, item.title)
                .setTextColor(R.id.mTextView, isSelected ? Color.parseColor("#E83417") : Color.BLACK);
    }
}
