/*
 * Binds notice rows with title, HTML-rendered content, publish time and publisher, and shows an
 * unread dot for a logged-in user. The login flag is adapter-wide state set from outside. Its
 * setter does not notify the adapter, so a new value shows only on rows bound afterwards.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.text.Html;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.text.MessageFormat;

public class NoticeTab2ListAdapter extends BaseQuickRecyclerViewAdapter<NoticeTab2ItemBean> {
    private boolean isLoginAlready = false;

    public void setLoginAlready(boolean loginAlready) {
        isLoginAlready = loginAlready;
    }

    public NoticeTab2ListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTab2ItemBean item) {
        // The dot is visible only when the user is logged in and MyServerFormatUtil finds that the
        // item's read flag is not a true value. While logged out, every row hides it.
        helper.setVisible(R.id.mCircularView, isLoginAlready && !MyServerFormatUtil.isTrueValue(item.getIsRead()));
        //mTitleTextView,mContentTextView,mBottomLeftTextView,mBottomRightTextView
        helper.setText(R.id.mTitleTextView, item.getNoticeTitle())
                .setText(R.id.mContentTextView, Html.fromHtml(item.getNoticeContent()))
        ;
        helper.setText(R.id.mBottomLeftTextView, MessageFormat.format(mContext.getString(R.string.format_publishTime), MyServerFormatUtil.getUIDate(item.getPubDate())));
        helper.setText(R.id.mBottomRightTextView, MessageFormat.format(mContext.getString(R.string.format_publisher), item.getPublisherName()));
    }
}
