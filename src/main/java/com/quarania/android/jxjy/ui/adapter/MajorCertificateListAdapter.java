/*
 * Fills each certificate row, in a layout the caller chooses, with the title, certificate id and
 * registration date. The delete button is made a child click target for the host to handle.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.CertItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

/**
 * 专业证书
 *
 */
public class MajorCertificateListAdapter extends BaseQuickRecyclerViewAdapter<CertItemBean> {

    public MajorCertificateListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, CertItemBean item) {
        // All three values are set as text unchanged, with no date formatting.
        holder.setText(R.id.mTitleTextView, item.getTitle())
                .setText(R.id.mNoTextView, item.getCertId())
                .setText(R.id.mTimeTextView, item.getRegDate())
                .addOnClickListener(R.id.mDeleteImageButton);
    }

}
