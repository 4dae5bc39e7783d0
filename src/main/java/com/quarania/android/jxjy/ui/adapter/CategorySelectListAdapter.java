/*
 * Single selection by position for a tab strip: the row at mCurrentSelectedIndex gets the selected
 * tab background and white text, and every other row gets the unselected background and black
 * text. Changing the selection redraws just the two affected rows, and loading new data resets it
 * to the first row.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.graphics.Color;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

public class CategorySelectListAdapter extends BaseQuickRecyclerViewAdapter<CategoryItemBean> {

    private int mCurrentSelectedIndex = 0;

    public CategorySelectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public boolean setSelectedIndex(int selectedIndex) {
        // Saving the previous index first lets both the old and new rows be refreshed. Picking the
        // current row returns false and skips the refresh.
        int lastIndex = mCurrentSelectedIndex;
        mCurrentSelectedIndex = selectedIndex;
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

    /**
     * setNewData resets the index to 0, so right after a reload this is the first item.
     */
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
        // Selection is by layout position, so it follows where the row sits, not which item it
        // holds.
        boolean isSelected = holder.getLayoutPosition() == mCurrentSelectedIndex;
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_common_tab_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_common_tab_unslected);
        }
        holder.setText(R.id.mTextView, item.title)
                .setTextColor(R.id.mTextView, isSelected ? Color.WHITE : Color.BLACK);
    }
}
