/*
 * Binds each professional certificate request row: major name, a status label from
 * MyServerFormatUtil, hours, credit, and review and submit times. A details button is registered
 * as a child click target. The status text uses the success color for TG and red for every other
 * status.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MyCertItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

/**
 * 我的-届门专业证书
 *
 */
public class MyCertListAdapter extends BaseQuickRecyclerViewAdapter<MyCertItemBean> {

    public MyCertListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCertItemBean item) {
        // This is an exact, case-sensitive match, so a null or lowercase status is shown in red.
        boolean isTgState = "TG".equals(item.getStatus());//是否是通过状态
        holder.setText(R.id.mMajorNameTextView, item.getProfessionName())//专业名称
                .setText(R.id.mStatusTextView, MyServerFormatUtil.getUIAuditStatusName(item.getStatus()))//取消、驳回、已通过
                .setText(R.id.mCourseTimeTextView, item.getPeriodDeduction())//课时
                .setText(R.id.mTotalCountTextView, item.getPeriod())//学分
                .setText(R.id.mCourseTimeTextView, item.getPeriodDeduction())
                .setText(R.id.mApproveTimeTextView, item.getAuditTime())//审批时间
                .setText(R.id.mSubmitTimeTextView, item.getCreateTime())//提交时间
                .addOnClickListener(R.id.mDetailButtonTextView)
                .setTextResColor(R.id.mStatusTextView, isTgState ? R.color.text_success : R.color.text_red);
    }
}
