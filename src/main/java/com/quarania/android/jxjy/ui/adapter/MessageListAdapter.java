/*
 * Binds each message row: an unread dot, the title, HTML content rendered as styled text, and the
 * publish time and publisher. The time and publisher are inserted into localized format strings
 * with MessageFormat.
 */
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
        // The dot shows unless readed equals "yes" exactly, so null or any other value counts as
        // unread.
        holder.setVisible(R.id.mCircularView, !"yes".equals(item.getReaded()));
        holder.setText(R.id.mTitleTextView, item.getTitle());
        // Html.fromHtml turns the content's tags into text styling instead of showing them as raw
        // markup.
        holder.setText(R.id.mContentTextView, Html.fromHtml(item.getContent()));
        holder.setText(R.id.mBottomLeftTextView, MessageFormat.format(mContext.getString(R.string.format_publishTime),
                item.getUpdateTime()));
        holder.setText(R.id.mBottomRightTextView, MessageFormat.format(mContext.getString(R.string.format_publisher),
                item.getAddUser()));
    }
}
