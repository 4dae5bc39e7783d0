/*
 * Shows one message taken from the bean that another screen stored in the application's shared
 * cache entity, not from intent extras. initPage reads that cached bean once and fills the title,
 * the HTML-rendered body, the publish time and the publisher. When nothing is cached it returns
 * early, so the views keep whatever the layout gives them.
 */
package com.quarania.android.jxjy.ui.notice;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MessageItemBean;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;

public class MessageDetailActivity extends BaseMVPActivity {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;
    @BindView(R.id.mBottomLeftTextView)
    TextView mBottomLeftTextView;
    @BindView(R.id.mBottomRightTextView)
    TextView mBottomRightTextView;
    @BindView(R.id.mContentTextView)
    TextView mContentTextView;

    @NonNull
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.mCommonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        // The bean must already be in the cache entity before this screen starts; this is the only
        // place the screen gets its data.
        MessageItemBean messageItemBean = MyApplication.getInstance().getSpCacheEntity().cacheMessageItemBean;
        if (null == messageItemBean) {
            return;
        }
        mTitleTextView.setText(messageItemBean.getTitle());
        // The content is parsed as HTML, so its tags become styled text instead of being shown
        // literally.
        mContentTextView.setText(Html.fromHtml(messageItemBean.getContent()));
        // MessageFormat puts the update time into the resource pattern's placeholder; a single
        // quote in that pattern acts as quoting and is not printed.
        mBottomLeftTextView.setText(MessageFormat.format(getString(R.string.format_publishTime),
                messageItemBean.getUpdateTime()));
        mBottomRightTextView.setText(MessageFormat.format(getString(R.string.format_publisher),
                messageItemBean.getAddUser()));
    }
}
