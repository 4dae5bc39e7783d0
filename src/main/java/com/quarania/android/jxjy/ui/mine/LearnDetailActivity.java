/*
 * Shows the learning progress and certificate image for one record, whose id arrives as an intent
 * extra under the key written by buildBundle. initPage sends two presenter requests with that id,
 * for the detail and for the certificate image, and the presenter answers through showLearnDetail
 * and showCertImage. showCertImage stores the image URL in imageUrl, which the save button later
 * reads, so saving uses whatever URL last arrived. Saving first requests storage permissions and
 * only downloads to the gallery when every one is granted.
 */
package com.quarania.android.jxjy.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.GetCertImageResponseBean;
import com.quarania.android.jxjy.entity.response.LearnDetailResponseBean;
import com.quarania.android.jxjy.presenter.LearnDetailPresenter;
import com.quarania.android.jxjy.presenter.view.ILearnDetailView;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.util.SystemSettingUtil;
import com.jalrevio.easyandroid.easy.EasyPermissions;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.easy.PermissionAlwaysDenyNotifier;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

/**
 * 学习进度
 */
public class LearnDetailActivity extends BaseMVPActivity implements ILearnDetailView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;

    @BindView(R.id.mMajorNameTextView)
    TextView mMajorNameTextView;
    @BindView(R.id.mStatusNameTextView)
    TextView mStatusNameTextView;
    @BindView(R.id.mCreateTimeTextView)
    TextView mCreateTimeTextView;
    @BindView(R.id.mIsMajorMainTextView)
    TextView mIsMajorMainTextView;
    @BindView(R.id.mSubTimeTextView)
    TextView mSubTimeTextView;
    @BindView(R.id.mGetTimeTextView)
    TextView mGetTimeTextView;
    @BindView(R.id.mProgressTextView)
    TextView mProgressTextView;
    @BindView(R.id.mGetMainTimeTextView)
    TextView mGetMainTimeTextView;
    @BindView(R.id.mGetSelectTimeTextView)
    TextView mGetSelectTimeTextView;

    @BindView(R.id.mImageView)
    ImageView mImageView;

    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;

    @BindView(R.id.mCategoryNameTextView)
    TextView mCategoryNameTextView;

    private final LearnDetailPresenter mLearnDetailPresenter = new LearnDetailPresenter(this);

    private String imageUrl;

    /**
     * Builds the extras for starting this page; the key must stay equal to the one read in
     * initPage, or the id arrives as null.
     */
    public static Bundle buildBundle(String id) {
        Bundle data = new Bundle();
        data.putString("key_id_string", id);
        return data;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // If the extra is missing this is null, and the null id is still passed to both presenter
        // calls.
        String id = getIntent().getStringExtra("key_id_string");

        // The two requests are sent back to back; nothing here fixes which callback arrives first,
        // so each one updates only its own views.
        mLearnDetailPresenter.refreshLearnDetail(id);
        mLearnDetailPresenter.getCertImage(id);

        // The save button starts hidden and is shown only once showCertImage receives a non-empty
        // URL.
        mSaveTextView.setVisibility(View.GONE);
    }

    @Override
    public void showLearnDetail(LearnDetailResponseBean data) {
        // A null response leaves every field showing its layout default.
        if (null == data) {
            return;
        }
        mCategoryNameTextView.setText(data.getCategoryNameByCode());

        mMajorNameTextView.setText(data.getProfessionName());
        mStatusNameTextView.setText(MyServerFormatUtil.getUILearnStatusName(data.getLearnStatus()));
        mCreateTimeTextView.setText(data.getCreateTime());
        // Only a case-insensitive "yes" shows 是, so "YES" also gives 是, while null or any other
        // value gives 否.
        mIsMajorMainTextView.setText("yes".equalsIgnoreCase(data.getIsMaster()) ? "是" : "否");
        mSubTimeTextView.setText(data.getPeriodDeduction());
        mGetTimeTextView.setText(data.getPeriod());
        // The rate is shown with a percent sign appended, so 80 becomes "80%".
        mProgressTextView.setText(data.getLearnRate() + "%");
        mGetMainTimeTextView.setText(data.getPeriodRequired());
        mGetSelectTimeTextView.setText(data.getPeriodElective());

    }

    @Override
    public void showCertImage(GetCertImageResponseBean data) {
        // Kept in a field because saveImage runs later, from a click, and needs the same URL.
        imageUrl = data.getUIUrl();
        EasyGlide.loadImage(this, imageUrl, mImageView);
        // A null or empty URL hides the save button, so a click cannot try to download nothing.
        mSaveTextView.setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.mSaveTextView)
    public void saveImage() {
        // Both storage permissions are requested together, and the callback receives a single flag
        // that is true only when all of them are granted.
        EasyPermissions.create(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(allGranted -> {
                    if (allGranted) {
                        //已授权
                        EasyGlide.downloadImageToGallery(LearnDetailActivity.this, imageUrl);
                    } else {
                        EasyToast.getDEFAULT().show("请允许必要的权限");
                    }
                    // The callback has to return a value, and null is returned on both branches.
                    return null;
                })
                .alwaysDenyNotifier(new PermissionAlwaysDenyNotifier() {
                    @Override
                    public void onAlwaysDeny(String[] permissions, Activity activity) {
                        // When the permissions are permanently denied, the user is told so and
                        // sent to the system settings page, because asking again would not show a
                        // dialog.
                        EasyToast.getDEFAULT().show("权限已默认拒绝，请打开相关权限");
                        SystemSettingUtil.goToSetting(LearnDetailActivity.this);
                    }
                })
                .request(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_detail;
    }
}
