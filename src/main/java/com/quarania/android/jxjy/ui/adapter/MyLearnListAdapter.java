/*
 * Binds one learning-progress record per row: profession name, a display name for the learn
 * status, total, required and elective hours, and a detail button whose clicks go through the
 * adapter's child-click mechanism. The status text color comes from comparing the raw status with
 * one literal code.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MyLearnItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class MyLearnListAdapter extends BaseQuickRecyclerViewAdapter<MyLearnItemBean> {

    public MyLearnListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLearnItemBean item) {
        // Only an exact, case-sensitive match of the raw status with this literal picks the
        // success color; null or any other code gets red.
        boolean isCompleted = "YXW".equals(item.getLearnStatus());
        helper.setText(R.id.mMajorNameTextView, item.getProfessionName())
                .setText(R.id.mStatusTextView, MyServerFormatUtil.getUILearnStatusName(item.getLearnStatus()))
                .setText(R.id.mGetTimeTextView, item.getPeriod())
                .setText(R.id.mGetMainTimeTextView, item.getPeriodRequired())
                .setText(R.id.mGetSelectTimeTextView, item.getPeriodElective())
                .addOnClickListener(R.id.mDetailButtonTextView)
        .setTextResColor(R.id.mStatusTextView,isCompleted? R.color.text_success:R.color.text_red);
    }
}
