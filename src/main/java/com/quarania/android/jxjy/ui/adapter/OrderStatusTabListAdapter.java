/*
 * Shows a row of order-status tabs with one selected index. The selected tab shows its bottom line
 * and red text, and the other tabs use a neutral text color. Changing the selection or loading new
 * data rebinds every tab.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.annotation.SuppressLint;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalOrderStatusTabItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

/**
 * 描述：订单状态标签适配器
 */
public class OrderStatusTabListAdapter extends BaseQuickRecyclerViewAdapter<LocalOrderStatusTabItemBean> {
    /**
     * An index into the adapter's data. During binding it is compared with each holder's layout
     * position.
     */
    private int mCurrentSelectedIndex = 0;

    public OrderStatusTabListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedIndex(int selectedIndex) {
        this.mCurrentSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public LocalOrderStatusTabItemBean getSelectedItem() {
        return getItem(mCurrentSelectedIndex);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setNewData(List<LocalOrderStatusTabItemBean> data) {
        // The index is reset before the data is replaced, so the first tab of the new list is the
        // selected one.
        this.mCurrentSelectedIndex = 0;
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalOrderStatusTabItemBean item) {
        boolean isSelected = helper.getLayoutPosition() == mCurrentSelectedIndex;
        helper.setText(R.id.mTextView, item.title)
                .setVisible(R.id.mLineBottom, isSelected)
                .setTextResColor(R.id.mTextView, isSelected ? R.color.text_red : R.color.text_333)
        ;
    }
}
