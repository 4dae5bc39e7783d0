/*
 * Binds each professional credit request row: major name, a status label from MyServerFormatUtil,
 * hours, and review and submit times. The details and resubmit buttons are child click targets.
 * The status uses the success color only for TG and red otherwise. The resubmit button's
 * visibility is driven by whether the status is WTG.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MyCreditItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

/**
 * 我的-专业学分
 *
 */
public class MyCreditListAdapter extends BaseQuickRecyclerViewAdapter<MyCreditItemBean> {

    public MyCreditListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCreditItemBean item) {
        boolean isTgState = "TG".equals(item.getAuditStatus());//是否是通过状态
        // Both checks are exact string matches on the same value, so TG and WTG can never both be
        // true for one row.
        boolean isWtgState = "WTG".equals(item.getAuditStatus());//是否驳回状态
        holder.setText(R.id.mMajorNameTextView, item.getProfessionName())//专业名称
                .setText(R.id.mStatusTextView, MyServerFormatUtil.getUIAuditStatusName(item.getAuditStatus()))//取消、驳回、已通过
                .setText(R.id.mCourseTimeTextView, item.getPeriodDeduction())
                .setText(R.id.mApproveTimeTextView, item.getAuditTime())
                .setText(R.id.mSubmitTimeTextView, item.getCreateTime())
                .addOnClickListener(R.id.mDetailButtonTextView)
                .addOnClickListener(R.id.mReSubmitButtonTextView)
                .setGone(R.id.mReSubmitButtonTextView, isWtgState)
                .setTextResColor(R.id.mStatusTextView, isTgState ? R.color.text_success : R.color.text_red);
    }

}
