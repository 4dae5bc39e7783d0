/*
 * Runs a form for adding or editing a credit record: the user picks a category tab, which makes
 * SaveCreditPresenter load a course list shown in a three-column single-choice grid, then attaches
 * one image and types a period deduction. Submitting uploads the first image through
 * UploadImagePresenter, and only its success callback builds a SaveCreditRequestBean from the
 * chosen course, the typed text, the upload result and, in edit mode, the cached record before
 * asking SaveCreditPresenter to save. The record being edited travels through the shared
 * SPCacheEntity, so buildBundle must be called before this screen starts. A successful save
 * returns RESULT_OK and closes the screen.
 */
package com.quarania.android.jxjy.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.LocalImageItemBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.request.SaveCreditRequestBean;
import com.quarania.android.jxjy.entity.response.CreditCourseItemBean;
import com.quarania.android.jxjy.entity.response.MyCreditItemBean;
import com.quarania.android.jxjy.entity.response.UploadFileResponseBean;
import com.quarania.android.jxjy.presenter.SaveCreditPresenter;
import com.quarania.android.jxjy.presenter.UploadImagePresenter;
import com.quarania.android.jxjy.presenter.view.IAddCreditView;
import com.quarania.android.jxjy.presenter.view.IUploadImageView;
import com.quarania.android.jxjy.ui.adapter.CategorySelectListAdapter;
import com.quarania.android.jxjy.ui.adapter.EducatesSelectListAdapter;
import com.quarania.android.jxjy.ui.adapter.LocalImagesAdapter;
import com.jalrevio.easyandroid.dw.util.DensityUtils;
import com.jalrevio.easyandroid.dw.util.SystemSettingUtil;
import com.jalrevio.easyandroid.easy.EasyPermissions;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.easy.PermissionAlwaysDenyNotifier;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.picture.PictureSelector;
import com.jalrevio.easyandroid.picture.config.PictureMimeType;
import com.jalrevio.easyandroid.picture.decoration.GridSpacingItemDecoration;
import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.picture.listener.OnResultCallbackListener;
import com.jalrevio.easyandroid.picture.tools.GlideEngine;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Acts as the view for both presenters, which report course lists, upload results and save results
 * back through the interface methods below.
 */
public class AddCreditActivity extends BaseMVPActivity implements IAddCreditView, IUploadImageView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mMajorListRecyclerView)
    RecyclerView mMajorListRecyclerView;
    @BindView(R.id.mImagesRecyclerView)
    RecyclerView mImagesRecyclerView;
    @BindView(R.id.mSubCountEditText)
    EditText mSubCountEditText;
    /**
     * 最大图片数量
     */
    private int mMaxImagesCount = 1;
    /**
     * Created in initImageList, so it is null until initPage runs; selectImages and the gallery
     * callback check for that.
     */
    private LocalImagesAdapter mLocalImagesAdapter;
    /**
     * Single placeholder tile of type TYPE_ADD that opens the gallery when clicked; the same
     * instance is removed and re-added so that at most one add tile is ever in the grid.
     */
    private final LocalImageItemBean mAddImageItemBean = new LocalImageItemBean();
    //培训专业列表
    private final EducatesSelectListAdapter mEducatesSelectListAdapter = new EducatesSelectListAdapter(R.layout.item_major_select);
    //分类tab列表
    private final CategorySelectListAdapter mTabListAdapter = new CategorySelectListAdapter(R.layout.item_common_tab_select);
    /**
     * Both presenters are built during field initialisation with this activity as their view,
     * before any layout is bound.
     */
    private final SaveCreditPresenter mSaveCreditPresenter = new SaveCreditPresenter(this);
    private final UploadImagePresenter mUploadImagePresenter = new UploadImagePresenter(this);

    /**
     * Set only in edit mode, from the cached entity written by buildBundle.
     */
    private MyCreditItemBean creditItemBean;

    private boolean isEditMode = false;

    /**
     * Stores the item in the persisted cache entity instead of the Bundle, and flags edit mode
     * only for a non-null item; calling it with null also clears any record left in the cache by
     * an earlier edit.
     */
    public static Bundle buildBundle(MyCreditItemBean item) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_edit_mode", item != null);
        SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
        spCacheEntity.creditItemBean = item;
        spCacheEntity.commit();
        return bundle;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_credit;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        initData();
        initMajorList();
        initImageList();
    }

    private void initData() {
        // Without the flag the cached record is ignored, so a stale record in the cache cannot
        // leak into an add.
        isEditMode = getIntent().getBooleanExtra("is_edit_mode", false);
        if (isEditMode) {
            creditItemBean = MyApplication.getInstance().getSpCacheEntity().creditItemBean;
        }

        if (creditItemBean != null) {
            mSubCountEditText.setText(creditItemBean.getPeriodDeduction());
        }

        // Must be marked as the add tile before initImageList appends it, since the click handler
        // tells the tile apart from real images by this type.
        mAddImageItemBean.mItemType = LocalImageItemBean.TYPE_ADD;
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTabRecyclerView.setAdapter(mTabListAdapter);
        mTabRecyclerView.addItemDecoration(new DefaultItemDecoration(0, getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));
        List<CategoryItemBean> majorCategoryItemBeans = MyApplication.getInstance().getMajorCategoryItemBeans();
        mTabListAdapter.setNewData(majorCategoryItemBeans);
        mTabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectTabByIndex(position);
        });
        // Loads the first category's courses at once, so the course grid is filled without the
        // user touching a tab.
        selectTabByIndex(0);
    }


    /**
     * @param index 索引
     */
    private void selectTabByIndex(int index) {
        // The adapter keeps the selection; the null check skips the request when the adapter
        // returns no selected item, for example when no categories were loaded.
        mTabListAdapter.setSelectedIndex(index);
        CategoryItemBean item = mTabListAdapter.getSelectedItem();
        if (item != null) {
            mSaveCreditPresenter.refreshCourseList(item.category_id);
        }
    }

    private void initMajorList() {
        // Three columns with 10dp gaps; the same column count is passed to the spacing decoration
        // so gaps line up.
        mMajorListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMajorListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 10.0F), false));
        mMajorListRecyclerView.setAdapter(mEducatesSelectListAdapter);
        mEducatesSelectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only records the choice; onUploadImageSuccess reads it back when building the
                // save request.
                mEducatesSelectListAdapter.setSelectedIndex(position);
            }
        });
    }

    private void initImageList() {
        mLocalImagesAdapter = new LocalImagesAdapter(this);
        mLocalImagesAdapter.addListBottom(mAddImageItemBean);
        mImagesRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mImagesRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, getResources().getDimensionPixelOffset(R.dimen.general_item_margin_max), false));
        mImagesRecyclerView.setAdapter(mLocalImagesAdapter);
        mLocalImagesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mDeleteImageButton) {
                    // The add tile is removed and appended again so it reappears at the end: with
                    // a limit of 1, picking an image drops the tile, and deleting that image must
                    // bring it back.
                    mLocalImagesAdapter.delete(position);
                    mLocalImagesAdapter.removeItem(mAddImageItemBean);
                    mLocalImagesAdapter.addListBottom(mAddImageItemBean);
                }
            }
        });
        //图片预览或选择图片
        mLocalImagesAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                LocalImageItemBean item = mLocalImagesAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                // The add tile opens the gallery; any real image opens the full-screen preview at
                // the clicked position.
                if (LocalImageItemBean.TYPE_ADD == item.mItemType) {
                    selectImages();
                } else {
                    previewImages(position);
                }
            }
        });

    }

    @OnClick(R.id.mSubmitTextView)
    public void submit() {
        // Without a logged-in user nothing is uploaded and a toast is shown.
        if (MyApplication.getInstance().getSpUserEntity().userInfo == null) {
            EasyToast.getDEFAULT().show(R.string.notLogin);
            return;
        }
        // Only the first image is uploaded, with request code 0, and saving waits for
        // onUploadImageSuccess; if getPathNotNull throws, the exception is printed and no upload
        // starts.
        List<LocalMedia> localMedias = mLocalImagesAdapter.getImageList();
        if (localMedias != null && localMedias.size() > 0) {
            try {
                mUploadImagePresenter.uploadExamImage(new File(localMedias.get(0).getPathNotNull()), 0);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        } else {
            EasyToast.getDEFAULT().show(getString(R.string.uploadCreditImage));
        }
    }

    /**
     * 预览图片
     *
     * @param position 位置
     */
    private void previewImages(int position) {
        mLocalImagesAdapter.getData();
        // Shows the current images with downloading from the preview turned off.
        PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, mLocalImagesAdapter.getImageList());
    }

    private void selectImages() {
        if (mLocalImagesAdapter == null) {
            return;
        }
        //申请存储权限
        EasyPermissions
                .create(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean granted) {
                        // A refusal shows a toast and closes the whole screen, losing any input so
                        // far.
                        if (granted) {
                            openImageSelectorPager();
                        } else {
                            EasyToast.getDEFAULT().show("请允许必要的权限");
                            finish();
                        }
                        return null;
                    }
                })
                .alwaysDenyNotifier(new PermissionAlwaysDenyNotifier() {
                    @Override
                    public void onAlwaysDeny(@NonNull String[] alwaysDenyPermission, @NonNull Activity host) {
                        // When the permission is permanently refused, the user is sent to the
                        // system settings page to grant it.
                        EasyToast.getDEFAULT().show("权限已默认拒绝，请打开相关权限");
                        SystemSettingUtil.goToSetting(AddCreditActivity.this);
                    }
                })
                .request(this);
    }

    private void openImageSelectorPager() {
        // Opens the gallery for images only, compressing them with a minimum size of 1024,
        // limiting picks to mMaxImagesCount and preselecting the images already shown.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isCompress(true)
                .minimumCompressSize(1024)
                .maxSelectNum(mMaxImagesCount)
                .selectionData(mLocalImagesAdapter.getImageList())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(@Nullable List<LocalMedia> result) {
                        if (null == result) {
                            return;
                        }
                        if (mLocalImagesAdapter == null) {
                            return;
                        }
                        // The result replaces the whole grid; for example, with a limit of 1, one
                        // picked image gives a list of just that image, while an empty result
                        // gives only the add tile.
                        List<LocalImageItemBean> localImageItemBeans = new ArrayList<>();
                        for (LocalMedia localMedia : result) {
                            LocalImageItemBean bean = new LocalImageItemBean();
                            bean.mItemType = LocalImageItemBean.TYPE_IMAGE;
                            bean.mLocalMedia = localMedia;
                            localImageItemBeans.add(bean);
                        }
                        // The add tile is kept only while there is room for more images.
                        if (localImageItemBeans.size() < mMaxImagesCount) {
                            localImageItemBeans.add(mAddImageItemBean);
                        }
                        mLocalImagesAdapter.setNewData(localImageItemBeans);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    @Override
    public void onSaveSuccess() {
        // Reports success to the calling screen so it can refresh its list.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showOwnCourseList(List<CreditCourseItemBean> list) {
        mEducatesSelectListAdapter.setNewData(list);
        // Switched to single choice after the data is set, matching the one course that the save
        // request uses.
        mEducatesSelectListAdapter.setType(EducatesSelectListAdapter.TYPE_SINGLE_CHOICE);
    }

    @Override
    public void onUploadImageSuccess(UploadFileResponseBean responseBean, int requestCode) {
        // In edit mode the request starts from the cached record, so its id is kept and the old
        // file fields stay if the upload response is null.
        SaveCreditRequestBean bean = new SaveCreditRequestBean();
        if (isEditMode && creditItemBean != null) {
            bean.setPeriodDeduction(creditItemBean.getPeriodDeduction());
            bean.setFileUrl(creditItemBean.getFileUrl());
            bean.setFileName(creditItemBean.getFileName());
            bean.setId(creditItemBean.getId());
        }
        // The typed deduction always replaces any cached value, even when the field is empty.
        bean.setPeriodDeduction(mSubCountEditText.getText().toString());
        CreditCourseItemBean selectedItem = mEducatesSelectListAdapter.getSelectedItem();
        CreditCourseItemBean.ProductInfoDTO productInfoDTO = selectedItem.getProductInfo();
        // Without product info the save is dropped with no message, and the uploaded file is not
        // used.
        if (productInfoDTO == null) {
            return;
        }
        bean.setProfessionCode(productInfoDTO.getTypeCode());
        bean.setProfessionName(productInfoDTO.getProductName());
        bean.setUserName(MyApplication.getInstance().getSpUserEntity().getUserName());
        bean.setModuleCode(productInfoDTO.getModuleCode());
        bean.setOrderNo(selectedItem.getOrderNo());
        bean.setProductCode(productInfoDTO.getProductCode());

        // A returned upload result replaces the old file URL and name from the cached record.
        if (responseBean != null) {
            bean.setFileUrl(responseBean.getUrl());
            bean.setFileName(responseBean.getFileName());
        }
        mSaveCreditPresenter.saveCreditInfo(bean);

    }

    @Override
    public void onUploadImageFail(String message, int requestCode) {

    }
}
