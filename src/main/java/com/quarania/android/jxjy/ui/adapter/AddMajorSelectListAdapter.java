/*
 * Keeps a list of chosen MajorItemBean entries beside the adapter data and draws each row as a
 * selected or unselected tab from that list. Every selection goes through addSelectItem. In single
 * mode it replaces the one entry, in multiple mode it toggles the item, and then it redraws every
 * row. convert looks each bound item up in the list by equals. setNewData clears the list and, in
 * single mode, preselects the first item.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.graphics.Color;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MajorItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AddMajorSelectListAdapter extends BaseQuickRecyclerViewAdapter<MajorItemBean> {

    public static final int TYPE_SINGLE_CHOICE = 0;
    public static final int TYPE_MULTIPLE_CHOICE = 1;

    /**
     * Holds the selected items themselves, not their positions, and getAllSelectedItem hands out
     * this same live list.
     */
    private final ArrayList<MajorItemBean> mSelectedIndexList = new ArrayList<>();
    private int mCurrentType = TYPE_SINGLE_CHOICE;

    public AddMajorSelectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getType() {
        return mCurrentType;
    }

    /**
     * Only changes the mode for later calls: entries already selected stay, and nothing is
     * redrawn.
     */
    public void setType(int type) {
        this.mCurrentType = type;
    }

    public void setSelectedIndex(int selectedIndex) {
        addSelectItem(getItem(selectedIndex));
    }

    public void addSelectItem(MajorItemBean mMajorItemBean) {
        if (mMajorItemBean == null) {
            return;
        }
        if (mCurrentType == TYPE_SINGLE_CHOICE) {
            mSelectedIndexList.clear();
            mSelectedIndexList.add(mMajorItemBean);
        } else {
            // Multiple mode toggles, so tapping an already selected item again removes it.
            if (mSelectedIndexList.contains(mMajorItemBean)) {
                mSelectedIndexList.remove(mMajorItemBean);
            } else {
                mSelectedIndexList.add(mMajorItemBean);
            }
        }
        notifyDataSetChanged();
    }

    public MajorItemBean getSelectedItem() {
        if (mSelectedIndexList.size() < 1) {
            return null;
        }
        // In multiple mode this is the earliest item that is still selected.
        return mSelectedIndexList.get(0);
    }

    public List<MajorItemBean> getAllSelectedItem() {
        return mSelectedIndexList;
    }

    @Override
    public void setNewData(List<MajorItemBean> newData) {
        mSelectedIndexList.clear();
        super.setNewData(newData);
        if (mCurrentType == TYPE_SINGLE_CHOICE) {
            // This runs after super.setNewData so getItem reads the new list. When getItem(0)
            // gives null, nothing is selected.
            if (getItem(0) != null) {
                mSelectedIndexList.add(getItem(0));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MajorItemBean item) {
        boolean isSelected = mSelectedIndexList.contains(item);
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_common_tab_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_common_tab_unslected);
        }
        holder.setText(R.id.mTextView, item.getTypeName())
                .setTextColor(R.id.mTextView, isSelected ? Color.WHITE : Color.BLACK);
    }
}
