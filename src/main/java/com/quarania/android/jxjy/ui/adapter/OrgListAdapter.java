/*
 * Binds each organization row by putting the item's title into the name text view. This adapter
 * has no click handling or other state.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class OrgListAdapter extends BaseQuickRecyclerViewAdapter<OrgItemBean> {

    public OrgListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgItemBean item) {
        helper.setText(R.id.mNameTextView, item.getTitle());
    }
}
