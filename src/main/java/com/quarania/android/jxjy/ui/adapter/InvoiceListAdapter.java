/*
 * Binds each saved invoice into item_invoice_list: header name, type name, category name and a
 * default tag. The edit, set-default and delete views are registered as child click targets for
 * the host screen.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

/**
 * 常用发票
 *
 */
public class InvoiceListAdapter extends BaseQuickRecyclerViewAdapter<InvoiceInfoBean> {

    public InvoiceListAdapter() {
        super(R.layout.item_invoice_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvoiceInfoBean item) {
        // setGone receives true only when isDefault equals "yes" exactly. A null value, or "YES",
        // gives false.
        holder.setText(R.id.mInvoiceHeaderTextView, item.invoiceName)
                .setText(R.id.mInvoiceTagTextView, item.getTypeName())
                .setText(R.id.mInvoiceTypeTextView, item.getCategoryName())
                .setGone(R.id.mInvoiceDefaultTagTextView, "yes".equals(item.isDefault))
                .addOnClickListener(R.id.mEditTextView)
                .addOnClickListener(R.id.mSetDefaultTextView)
                .addOnClickListener(R.id.mDeleteTextView);
    }
}
