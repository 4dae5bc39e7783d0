/*
 * Manages a selection of CreditCourseItemBean rows in either single-choice or multiple-choice mode
 * and draws each row as a tab: white text on the selected background, or black on the unselected
 * one. Selected items live in their own list and are matched by equals in convert, so every change
 * is followed by a redraw of all rows. Reloading data wipes the selection and, in single mode,
 * selects the first item again.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.graphics.Color;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.CreditCourseItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EducatesSelectListAdapter extends BaseQuickRecyclerViewAdapter<CreditCourseItemBean> {

    public static final int TYPE_SINGLE_CHOICE = 0;
    public static final int TYPE_MULTIPLE_CHOICE = 1;

    /**
     * Stores items, not indexes. getAllSelectedItem returns this live list, so a caller's changes
     * show on the next redraw.
     */
    private final ArrayList<CreditCourseItemBean> mSelectedIndexList = new ArrayList<>();
    private int mCurrentType = TYPE_SINGLE_CHOICE;

    public EducatesSelectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public int getType() {
        return mCurrentType;
    }

    public void setType(int type) {
        this.mCurrentType = type;
    }

    public void setSelectedIndex(int selectedIndex) {
        // When getItem returns null for the index, the null check in addSelectItem ignores it.
        addSelectItem(getItem(selectedIndex));
    }

    public void addSelectItem(CreditCourseItemBean item) {
        if (item == null) {
            return;
        }
        if (mCurrentType == TYPE_SINGLE_CHOICE) {
            // Single mode keeps exactly one entry, so the new item replaces whatever was chosen.
            mSelectedIndexList.clear();
            mSelectedIndexList.add(item);
        } else {
            if (mSelectedIndexList.contains(item)) {
                mSelectedIndexList.remove(item);
            } else {
                mSelectedIndexList.add(item);
            }
        }
        notifyDataSetChanged();
    }

    public CreditCourseItemBean getSelectedItem() {
        // An empty selection yields null. Otherwise this is the first entry, which in multiple
        // mode is the oldest one still selected.
        if (mSelectedIndexList.size() < 1) {
            return null;
        }
        return mSelectedIndexList.get(0);
    }

    public List<CreditCourseItemBean> getAllSelectedItem() {
        return mSelectedIndexList;
    }

    @Override
    public void setNewData(List<CreditCourseItemBean> newData) {
        mSelectedIndexList.clear();
        super.setNewData(newData);
        // The preselection reads the new data, so it has to come after super.setNewData.
        if (mCurrentType == TYPE_SINGLE_CHOICE) {
            if (getItem(0) != null) {
                mSelectedIndexList.add(getItem(0));
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, CreditCourseItemBean item) {
        boolean isSelected = mSelectedIndexList.contains(item);
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.bg_common_tab_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_common_tab_unslected);
        }
        holder.setText(R.id.mTextView, item.getUIName())
                .setTextColor(R.id.mTextView, isSelected ? Color.WHITE : Color.BLACK);
    }
}
