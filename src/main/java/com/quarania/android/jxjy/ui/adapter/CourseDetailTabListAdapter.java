/*
 * Renders a row of detail tabs. The tab at mCurrentSelectedIndex shows its bottom line and red
 * text, and the others hide the line and use the 333 text color. A constructor flag fixes whether
 * labels come from getResourceName or getUITabName, and setNewData resets the selection to the
 * first tab.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

public class CourseDetailTabListAdapter extends BaseQuickRecyclerViewAdapter<CourseDetailTabItemBean> {

    private int mCurrentSelectedIndex = 0;
    private boolean isUserResourceName = false;

    public CourseDetailTabListAdapter(int layoutResId,boolean isUserResourceName) {
        super(layoutResId);
        this.isUserResourceName = isUserResourceName;
    }

    /**
     * Defaults to labels from getUITabName.
     */
    public CourseDetailTabListAdapter(int layoutResId) {
        this(layoutResId,false);
    }

    public void setSelectedIndex(int selectedIndex) {
        mCurrentSelectedIndex = selectedIndex;
        // Redraws every row, since the previously selected position is not kept.
        notifyDataSetChanged();
    }

    public CourseDetailTabItemBean getSelectedItem() {
        return getItem(mCurrentSelectedIndex);
    }

    @Override
    public void setNewData(List<CourseDetailTabItemBean> newData) {
        mCurrentSelectedIndex = 0;
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseDetailTabItemBean item) {
        boolean isSelected = holder.getLayoutPosition() == mCurrentSelectedIndex;
        holder.setText(R.id.mTextView, isUserResourceName ? item.getResourceName() : item.getUITabName())
                .setVisible(R.id.mLineBottom, isSelected)
                .setTextResColor(R.id.mTextView, isSelected ? R.color.text_red : R.color.text_333);
    }
}
