/*
 * Binds notice list rows: the title as it is, plus the publish time and the source, each placed
 * into a string-resource pattern through MessageFormat.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.text.MessageFormat;

public class NoticeTab1ListAdapter extends BaseQuickRecyclerViewAdapter<NoticeTab1ItemBean> {

    public NoticeTab1ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTab1ItemBean item) {
        helper.setText(R.id.mTitleTextView,item.getTitle());

        // The raw publication date is converted to display form by MyServerFormatUtil before it
        // fills the {0} slot of the publish-time pattern.
        helper.setText(R.id.mTimeTextView, MessageFormat.format(mContext.getString(R.string.format_publishTime), MyServerFormatUtil.getUIDate(item.getPubDate())))
                .setText(R.id.mSourceTextView, MessageFormat.format(mContext.getString(R.string.format_source), item.getSource()));
    }
}
