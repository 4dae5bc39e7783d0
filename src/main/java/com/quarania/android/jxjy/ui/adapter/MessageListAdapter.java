package com.quarania.android.jxjy.ui.adapter;

import android.text.Html;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MessageItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.text.MessageFormat;

/**
 * 消息中心
 *
 */
public class MessageListAdapter extends BaseQuickRecyclerViewAdapter<MessageItemBean> {

    public MessageListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MessageItemBean item) {
        // The unread dot hides only when readed is exactly "yes"; null or any other value shows
        // it.
        holder.setVisible(R.id.mCircularView, !"yes".equals(item.getReaded()));
        holder.setText(R.id.mTitleTextView, item.getTitle());
        // Content is rendered as HTML, so markup is shown as formatted text.
        holder.setText(R.id.mContentTextView, Html.fromHtml(item.getContent()));
        // MessageFormat fills the {0} placeholder of the format string with the update time, and
        // the publisher line below works the same way.
        holder.setText(R.id.mBottomLeftTextView, MessageFormat.format(mContext.getString(R.string.format_publishTime),
                item.getUpdateTime()));
        holder.setText(R.id.mBottomRightTextView, MessageFormat.format(mContext.getString(R.string.format_publisher),
                item.getAddUser()));
    }
}
