/*
 * Shows one certificate record loaded by id. buildBundle writes the id under a key that initPage
 * reads back from the launching intent, and initPage hands it to the presenter. showCertDetail is
 * the view callback that fills the text fields, sets the status name and its colour, and shows the
 * certificate image only when a file URL can be built. getLayoutId and getCommonTitleBar supply
 * the layout and the title bar to the base activity.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.AuditStatus;
import com.quarania.android.jxjy.entity.response.CertDetailResponseBean;
import com.quarania.android.jxjy.presenter.CertDetailPresenter;
import com.quarania.android.jxjy.presenter.view.ICertDetailView;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * 证书详情
 */
public class CertDetailActivity extends BaseMVPActivity implements ICertDetailView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mProfessionNameTextView)
    TextView mProfessionNameTextView;
    @BindView(R.id.mCertCodeTextView)
    TextView mCertCodeTextView;
    @BindView(R.id.mUserNameTextView)
    TextView mUserNameTextView;
    @BindView(R.id.mIdNumberTextView)
    TextView mIdNumberTextView;
    @BindView(R.id.mPeriodTextView)
    TextView mPeriodTextView;
    @BindView(R.id.mCreditTextView)
    TextView mCreditTextView;
    @BindView(R.id.mPeriodDeductionTextView)
    TextView mPeriodDeductionTextView;
    @BindView(R.id.mCreditDeductionTextView)
    TextView mCreditDeductionTextView;
    @BindView(R.id.mOrderNoTextView)
    TextView mOrderNoTextView;
    @BindView(R.id.mStatusTextView)
    TextView mStatusTextView;
    @BindView(R.id.mAuditOpinionTextView)
    TextView mAuditOpinionTextView;
    @BindView(R.id.mCreateTimeTextView)
    TextView mCreateTimeTextView;
    @BindView(R.id.mAuditTimeTextView)
    TextView mAuditTimeTextView;
    @BindView(R.id.mImageRootView)
    LinearLayout mImageRootView;
    @BindView(R.id.mImageView)
    ImageView mImageView;

    /**
     * Built when the activity object is created, with the activity as its view, so it exists
     * before initPage runs.
     */
    private final CertDetailPresenter mCertDetailPresenter = new CertDetailPresenter(this);

    /**
     * @param certId 证书id
     */
    public static Bundle buildBundle(String certId) {
        Bundle data = new Bundle();
        // This key has to match the one read in initPage, or the presenter receives null.
        data.putString("key_id_string", certId);
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cert_detail;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // If the extra is missing, getStringExtra returns null, and that null goes to the
        // presenter unchanged.
        mCertDetailPresenter.refreshCertDetail(getIntent().getStringExtra("key_id_string"));
    }

    @Override
    public void showCertDetail(CertDetailResponseBean data) {
        // A null response leaves the page as the layout set it.
        if (null == data) {
            return;
        }
        // A null field value produces empty text, because TextView treats a null CharSequence as
        // empty.
        mProfessionNameTextView.setText(data.getProfessionName());
        mCertCodeTextView.setText(data.getCertCode());
        mUserNameTextView.setText(data.getUserName());
        mIdNumberTextView.setText(data.getIdNumber());
        mPeriodTextView.setText(data.getPeriod());
        mCreditTextView.setText(data.getCredit());
        mPeriodDeductionTextView.setText(data.getPeriodDeduction());
        // Only the credit deduction goes through getUIValue; the other numeric fields are shown
        // exactly as the server sent them.
        mCreditDeductionTextView.setText(MyServerFormatUtil.getUIValue(data.getCreditDeduction()));
        mOrderNoTextView.setText(data.getOrderNo());
        // Same names and colours as the certificate list: only "TG" is green.
        mStatusTextView.setText(MyServerFormatUtil.getUIAuditStatusName(data.getStatus()));
        // The colour check uses the same status value as the name above it, so the colour and the
        // label always come from one field.
        mStatusTextView.setTextColor(getResources().getColor(
                AuditStatus.APPROVED.equals(data.getStatus()) ? R.color.text_success : R.color.text_red));
        mAuditOpinionTextView.setText(data.getAuditOpinion());
        mCreateTimeTextView.setText(data.getCreateTime());
        mAuditTimeTextView.setText(data.getAuditTime());

        // The URL is built from the host and the image path; an empty result means there is no
        // picture to show.
        String imageUrl = MyServerFormatUtil.getUIFileUrl(data.getHost(), data.getCertiImgPath());
        // The whole image block is hidden when there is no URL, so an empty frame is not left on
        // the page.
        mImageRootView.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            // Loading is skipped when the block is hidden, so no request is made for an empty URL.
            EasyGlide.loadImage(this, imageUrl, mImageView);
        }
    }
}
