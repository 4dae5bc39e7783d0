/*
 * Shows a tab 0 notice in two steps. initPage takes the list item that the home screen stored in
 * the cache entity, shows its title at once and asks the presenter for the full record by its con
 * id. When the presenter answers through showDetail, the publish date, the optional source, the
 * visit count and the HTML body are filled in. With no cached item nothing is shown and no request
 * is made.
 */
package com.quarania.android.jxjy.ui.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.NoticeTab1ItemBean;
import com.quarania.android.jxjy.presenter.NoticeTab1DetailPresenter;
import com.quarania.android.jxjy.presenter.view.INoticeTab1DetailView;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlHttpImageGetter;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;

public class NoticeTab1DetailActivity extends BaseMVPActivity implements INoticeTab1DetailView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;
    @BindView(R.id.mBottomLeftTextView)
    TextView mBottomLeftTextView;
    @BindView(R.id.mBottomCenterTextView)
    TextView mBottomCenterTextView;
    @BindView(R.id.mBottomRightTextView)
    TextView mBottomRightTextView;
    @BindView(R.id.mHtmlTextView)
    HtmlTextView mHtmlTextView;
    /**
     * Built with this activity as its view, so the detail result comes back through showDetail.
     */
    private NoticeTab1DetailPresenter mNoticeTab1DetailPresenter = new NoticeTab1DetailPresenter(this);

    @NonNull
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return this.mCommonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_tab1_detail;
    }

    @Override
    public void initPage(@Nullable Bundle savedInstanceState) {
        NoticeTab1ItemBean noticeTab1ItemBean = MyApplication.getInstance().getSpCacheEntity().cacheNoticeTab1ItemBean;
        if (null == noticeTab1ItemBean) {
            return;
        }

        mTitleTextView.setText(noticeTab1ItemBean.getTitle());

        //先显示列表的简单数据，再请求详情
        mNoticeTab1DetailPresenter.refreshInfo(noticeTab1ItemBean.getConId());
    }

    @Override
    public void showDetail(@NonNull NoticeTab1ItemBean noticeTab1ItemBean) {
        // The server's publish date passes through MyServerFormatUtil.getUIDate before it goes
        // into the resource pattern.
        mBottomLeftTextView.setText(MessageFormat.format(getString(R.string.format_publishTime), MyServerFormatUtil.getUIDate(noticeTab1ItemBean.getPubDate())));
        // An empty or null source hides the middle label instead of showing the pattern with a
        // blank value. Visibility is set in both branches, so a later call that has a source shows
        // the label again.
        if (TextUtils.isEmpty(noticeTab1ItemBean.getSource())) {
            mBottomCenterTextView.setVisibility(View.GONE);
        } else {
            mBottomCenterTextView.setVisibility(View.VISIBLE);
            mBottomCenterTextView.setText(MessageFormat.format(getString(R.string.format_source), noticeTab1ItemBean.getSource()));
        }
        mBottomRightTextView.setText(MessageFormat.format(getString(R.string.format_look), noticeTab1ItemBean.getVisits()));

        // The HTML body is given an HtmlHttpImageGetter bound to this same view, which handles the
        // images the HTML refers to.
        mHtmlTextView.setHtml(noticeTab1ItemBean.getContent(), new HtmlHttpImageGetter(mHtmlTextView));
    }
}
