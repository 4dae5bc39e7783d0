/*
 * Shows one credit deduction record loaded by id. The id travels from buildBundle through the
 * launching intent to initPage, which asks the presenter to load it. showCreditDetail is the view
 * callback that fills the text fields, sets the audit status name and colour, and shows the proof
 * image only when a file URL can be built. The base activity gets its layout from getLayoutId and
 * its title bar from getCommonTitleBar.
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
import com.quarania.android.jxjy.entity.response.CreditDetailResponseBean;
import com.quarania.android.jxjy.presenter.CreditDetailPresenter;
import com.quarania.android.jxjy.presenter.view.ICreditDetailView;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * 学时抵扣详情
 */
public class CreditDetailActivity extends BaseMVPActivity implements ICreditDetailView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mProfessionNameTextView)
    TextView mProfessionNameTextView;
    @BindView(R.id.mUserNameTextView)
    TextView mUserNameTextView;
    @BindView(R.id.mOrderNoTextView)
    TextView mOrderNoTextView;
    @BindView(R.id.mPeriodDeductionTextView)
    TextView mPeriodDeductionTextView;
    @BindView(R.id.mCreditDeductionTextView)
    TextView mCreditDeductionTextView;
    @BindView(R.id.mStatusTextView)
    TextView mStatusTextView;
    @BindView(R.id.mAuditNameTextView)
    TextView mAuditNameTextView;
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
     * Created together with the activity, with the activity as its view, so it is ready before
     * initPage.
     */
    private final CreditDetailPresenter mCreditDetailPresenter = new CreditDetailPresenter(this);

    /**
     * @param id 学时抵扣记录id
     */
    public static Bundle buildBundle(String id) {
        Bundle data = new Bundle();
        // This key must stay the same as the one read in initPage, or the presenter is given null.
        data.putString("key_id_string", id);
        return data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_credit_detail;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // A missing extra reaches the presenter as null.
        mCreditDetailPresenter.refreshCreditDetail(getIntent().getStringExtra("key_id_string"));
    }

    @Override
    public void showCreditDetail(CreditDetailResponseBean data) {
        // A null response leaves the page as the layout set it.
        if (null == data) {
            return;
        }
        // Null values show as empty text, because TextView treats a null CharSequence as empty.
        mProfessionNameTextView.setText(data.getProfessionName());
        mUserNameTextView.setText(data.getUserName());
        mOrderNoTextView.setText(data.getOrderNo());
        mPeriodDeductionTextView.setText(data.getPeriodDeduction());
        // Only the credit deduction goes through getUIValue; the period deduction is shown as
        // sent.
        mCreditDeductionTextView.setText(MyServerFormatUtil.getUIValue(data.getCreditDeduction()));
        // Same names and colours as the credit list: only "TG" is green.
        mStatusTextView.setText(MyServerFormatUtil.getUIAuditStatusName(data.getAuditStatus()));
        // The colour test reads getAuditStatus, the same field used for the name above, so the
        // label and the colour always agree.
        mStatusTextView.setTextColor(getResources().getColor(
                AuditStatus.APPROVED.equals(data.getAuditStatus()) ? R.color.text_success : R.color.text_red));
        mAuditNameTextView.setText(data.getAuditName());
        mAuditOpinionTextView.setText(data.getAuditOpinion());
        mCreateTimeTextView.setText(data.getCreateTime());
        mAuditTimeTextView.setText(data.getAuditTime());

        // The proof picture uploaded with the record.
        String imageUrl = MyServerFormatUtil.getUIFileUrl(data.getHost(), data.getFileUrl());
        // With no URL the image block is hidden instead of showing an empty frame.
        mImageRootView.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The image load runs only when the block is visible, so no load is started for an
            // empty URL.
            EasyGlide.loadImage(this, imageUrl, mImageView);
        }
    }
}
