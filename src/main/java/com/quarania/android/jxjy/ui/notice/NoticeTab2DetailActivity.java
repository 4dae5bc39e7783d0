/*
 * Shows the detail page of one notice. initPage reads the notice cached on the application's
 * shared cache entity, shows its title at once and asks the presenter to load the rest by notice
 * id. showDetail, the INoticeTab2DetailView callback, then fills in the publish time, the
 * publisher and the HTML body. Pressing back always returns RESULT_OK to the caller.
 */
package com.quarania.android.jxjy.ui.notice;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.NoticeTab2ItemBean;
import com.quarania.android.jxjy.presenter.NoticeTab2DetailPresenter;
import com.quarania.android.jxjy.presenter.view.INoticeTab2DetailView;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlHttpImageGetter;
import com.jalrevio.easyandroid.weigit.htmltextview.HtmlTextView;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.text.MessageFormat;

public class NoticeTab2DetailActivity extends BaseMVPActivity implements INoticeTab2DetailView {

    /**
     * Built at field initialisation and given this activity as its INoticeTab2DetailView.
     */
    private final NoticeTab2DetailPresenter mNoticeTab2DetailPresenter = new NoticeTab2DetailPresenter(this);

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mTitleTextView)
    TextView mTitleTextView;
    @BindView(R.id.mBottomLeftTextView)
    TextView mBottomLeftTextView;
    @BindView(R.id.mBottomRightTextView)
    TextView mBottomRightTextView;
    @BindView(R.id.mHtmlTextView)
    HtmlTextView mHtmlTextView;

    /**
     * Hands the bound title bar to the base activity.
     */
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }


    @Override
    public void initPage(Bundle savedInstanceState) {
        // If nothing is cached, the page stays blank and no request is made.
        NoticeTab2ItemBean bean = MyApplication.getInstance().getSpCacheEntity().cacheNoticeTab2ItemBean;
        if (bean != null) {
            //标题
            mTitleTextView.setText(bean.getNoticeTitle());
            // The title comes from the cache right away, while the remaining fields wait for
            // showDetail.
            mNoticeTab2DetailPresenter.refreshInfo(bean.getNoticeId());
        }
    }

    @Override
    public void showDetail(NoticeTab2ItemBean bean) {
        //发布时间
        mBottomLeftTextView.setText(MessageFormat.format(getString(R.string.format_publishTime),
                MyServerFormatUtil.getUIDate(bean.getPubDate())));
        //发布者
        mBottomRightTextView.setText(MessageFormat.format(getString(R.string.format_publisher),
                bean.getPublisherName()));
        //正文-文章内容(html片段形式)
        // The body is an HTML fragment; images in it are fetched over HTTP by the getter and drawn
        // into this view.
        mHtmlTextView.setHtml(bean.getNoticeContent(), new HtmlHttpImageGetter(mHtmlTextView));
    }

    @Override
    public void onBackPressed() {
        // The result is set before finish so the caller receives OK; this replaces the default
        // back handling.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_tab2_detail;
    }
}
