/*
 * Shows the signed-in user's profile and lets them edit it, then sends the edited profile to the
 * server. initPage registers for EventBus events and sets up the certificate list and the
 * horizontal major-tab list. It then calls showUserInfo2View, which rebuilds the working object
 * zaUserInfoDtoDTO from the application's cached user, fills the views and asks the education and
 * area presenters for lists; their callbacks turn stored codes into display names. Popups,
 * pickers, dialogs and image uploads write into the working object, and saveInfo copies the
 * remaining view state into it and passes it to the save presenter. onSaveSuccess posts an update
 * event and closes the screen, and onDestroy must unregister from EventBus.
 */
package com.quarania.android.jxjy.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.ServerConstants;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.request.SaveUserRequestBean;
import com.quarania.android.jxjy.entity.response.AreaItemBean;
import com.quarania.android.jxjy.entity.response.CertItemBean;
import com.quarania.android.jxjy.entity.response.EducationItemBean;
import com.quarania.android.jxjy.entity.response.UploadFileResponseBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.AreaListPresenter;
import com.quarania.android.jxjy.presenter.EducationListPresenter;
import com.quarania.android.jxjy.presenter.SaveUserInfoPresenter;
import com.quarania.android.jxjy.presenter.UploadImagePresenter;
import com.quarania.android.jxjy.presenter.view.IAreaListView;
import com.quarania.android.jxjy.presenter.view.IEducationListView;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.quarania.android.jxjy.presenter.view.IUploadImageView;
import com.quarania.android.jxjy.ui.adapter.MajorCertificateListAdapter;
import com.quarania.android.jxjy.ui.adapter.UserMajorTabAdapter;
import com.quarania.android.jxjy.ui.pop.SubmitInfoPopWindow;
import com.quarania.android.jxjy.util.MyCheckUtil;
import com.quarania.android.jxjy.util.MyListUtil;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.dw.util.SystemSettingUtil;
import com.jalrevio.easyandroid.easy.EasyPermissions;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.easy.PermissionAlwaysDenyNotifier;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.picture.PictureSelector;
import com.jalrevio.easyandroid.picture.config.PictureConfig;
import com.jalrevio.easyandroid.picture.config.PictureMimeType;
import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.picture.listener.OnResultCallbackListener;
import com.jalrevio.easyandroid.picture.tools.GlideEngine;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.WrapLayout;
import com.jalrevio.easyandroid.weigit.dialog_default.DialogType;
import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;
import com.jalrevio.easyandroid.weigit.dialog_default.interfaces.OnSingleCallbackConfirmListener;
import com.jalrevio.easyandroid.weigit.picker.picker.DatePicker;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description: 个人信息
 **/
public class UserInfoActivity extends BaseMVPActivity implements IUploadImageView, ISaveInfoView, IEducationListView, IAreaListView {
    /**
     * Upload results come back in onUploadImageSuccess or onUploadImageFail, carrying the request
     * code that selectImage2Upload passed in, so the callback knows which image slot to fill.
     */
    private final UploadImagePresenter mUploadImagePresenter = new UploadImagePresenter(this);
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mHeaderImageView)
    ImageView mHeaderImageView;
    @BindView(R.id.mNickNameTextView)
    TextView mNickNameTextView;
    @BindView(R.id.mRealNameTextView)
    TextView mRealNameTextView;
    @BindView(R.id.mMobileTextView)
    TextView mMobileTextView;
    @BindView(R.id.mManRadioButton)
    RadioButton mManRadioButton;
    @BindView(R.id.mWomanRadioButton)
    RadioButton mWomanRadioButton;
    @BindView(R.id.mIdCardNoTextView)
    TextView mIdCardNoTextView;
    @BindView(R.id.mBirthdayTextView)
    TextView mBirthdayTextView;
    @BindView(R.id.mEducationTextView)
    TextView mEducationTextView;
    @BindView(R.id.mArea1TextView)
    TextView mArea1TextView;
    @BindView(R.id.mArea2TextView)
    TextView mArea2TextView;
    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;
    @BindView(R.id.mHeaderRow)
    LinearLayout mHeaderRow;
    @BindView(R.id.mNickNameRow)
    LinearLayout mNickNameRow;
    @BindView(R.id.mRealNameRow)
    LinearLayout mRealNameRow;
    @BindView(R.id.mMobileRow)
    LinearLayout mMobileRow;
    @BindView(R.id.mIdCardNoRow)
    LinearLayout mIdCardNoRow;
    @BindView(R.id.mBirthdayRow)
    LinearLayout mBirthdayRow;
    @BindView(R.id.mEducationRow)
    LinearLayout mEducationRow;
    @BindView(R.id.mMajorRow)
    LinearLayout mMajorRow;
    @BindView(R.id.mGenderRadioGroup)
    RadioGroup mGenderRadioGroup;
    @BindView(R.id.mMajorCertificateRecyclerView)
    RecyclerView mMajorCertificateRecyclerView;
    @BindView(R.id.mMajorTabRecyclerView)
    RecyclerView mMajorTabRecyclerView;
    @BindView(R.id.mRealNameArrowImageView)
    ImageView mRealNameArrowImageView;
    @BindView(R.id.mIdCardArrowImageView)
    ImageView mIdCardArrowImageView;
    @BindView(R.id.mIdCardFrontImageView)
    ImageView mIdCardFrontImageView;
    @BindView(R.id.mDeleteIdCardFrontImageButton)
    ImageButton mDeleteIdCardFrontImageButton;
    @BindView(R.id.mIdCardBackgroundImageView)
    ImageView mIdCardBackgroundImageView;
    @BindView(R.id.mDeleteIdCardBackgroundImageButton)
    ImageButton mDeleteIdCardBackgroundImageButton;
    @BindView(R.id.mMajorAddedWrapLayout)
    WrapLayout mMajorAddedWrapLayout;
    @BindView(R.id.mMajorMainWrapLayout)
    WrapLayout mMajorMainWrapLayout;
    /**
     * Working object that every edit writes into and that saveInfo sends. reloadCacheInfo replaces
     * it whenever cached user info exists, so any reload drops edits that were not saved.
     */
    private UserInfoResponseBean.ZaUserInfoDtoDTO zaUserInfoDtoDTO;
    /**
     * Holds at most one single-choice dialog. hideAppDialog dismisses the previous one before a
     * new one is stored here.
     */
    private MyAppDialog myAppDialog;
    /**
     * Stays null until the education presenter answers. Until then modifyEducation ignores taps.
     */
    private List<EducationItemBean> educationItemBeanList;
    private final SaveUserInfoPresenter mSaveUserInfoPresenter = new SaveUserInfoPresenter(this);
    private final EducationListPresenter mEducationListPresenter = new EducationListPresenter(this);
    private final AreaListPresenter mAreaListPresenter = new AreaListPresenter(this);
    /**
     * Codes parsed from the stored regionCode in showUserInfo2View. showAreaList uses them to
     * preselect the saved province and city when the first lists arrive.
     */
    private String mInitProvinceCode;
    private String mInitCityCode;
    /**
     * The last non-empty lists received. An empty or null list makes a tap on the area label
     * request the list again instead of opening a dialog.
     */
    private List<AreaItemBean> mProvinceList;
    private List<AreaItemBean> mCityList;
    /**
     * The current selections. saveInfo builds regionCode and regionName from these, not from the
     * label text.
     */
    private AreaItemBean mCurrentProvinceItem;
    private AreaItemBean mCurrentCityItem;
    //注册和实名认证的列表
    private final MajorCertificateListAdapter mMajorCertificateListAdapter = new MajorCertificateListAdapter(R.layout.item_major_certificate);
    //Tab列表
    private final UserMajorTabAdapter mTabListAdapter = new UserMajorTabAdapter(R.layout.item_user_info_major_tab_select);
    //图片选择类型
    private final int REQUEST_ADD_HEADER_IMAGE = 0;//添加头像
    /**
     * These three values travel with each upload as requestType and return in
     * onUploadImageSuccess, which switches on them, so they must stay distinct.
     */
    private final int REQUEST_ADD_ID_FRONT_IMAGE = 1;//身份证正面
    private final int REQUEST_ADD_ID_BACK_IMAGE = 2;//身份证背面

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so onMessageEvent can run at any time
        // while the activity exists.
        EventBus.getDefault().register(this);
        //-------------------------------------注册和实名认证的列表----------------------------------------------------------------
        mMajorCertificateRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMajorCertificateRecyclerView.setAdapter(mMajorCertificateListAdapter);
        // Deleting a row only removes it from the adapter. saveInfo later serialises the adapter
        // data into certInfo, so the deletion reaches the server only after a save.
        mMajorCertificateListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (R.id.mDeleteImageButton == viewId) {
                    mMajorCertificateListAdapter.remove(position);
                }
            }
        });
        //-------------------------------------------------Tab列表------------------------------------------------------------------
        mMajorTabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mMajorTabRecyclerView.setAdapter(mTabListAdapter);
        // Adds a transparent gap of general_item_margin between tabs, horizontally only.
        mMajorTabRecyclerView.addItemDecoration(new DefaultItemDecoration(Color.TRANSPARENT, getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));

        // Must run before the lock checks below, because they read the text views that this call
        // fills.
        showUserInfo2View();

        //如果遇到用户信息已经有姓名和身份证号 则不允许编辑
        boolean isEditName = true;
        // Locks a field once it holds a valid value. For example, a cached name that passes
        // isRealName sets isEditName to false, while an empty name leaves the row editable. This
        // is computed only here, so later refresh events do not change the lock.
        if (!TextUtils.isEmpty(mRealNameTextView.getText())) {
            String name = mRealNameTextView.getText().toString();
            if (MyCheckUtil.isRealName(name)) {
                isEditName = false;
            }
        }
        boolean isEditIdCardNo = true;
        if (!TextUtils.isEmpty(mIdCardNoTextView.getText())) {
            String idCardNo = mIdCardNoTextView.getText().toString();
            if (MyCheckUtil.isIdCard(idCardNo)) {
                isEditIdCardNo = false;
            }
        }
        // Disabling and unclicking the row keeps modifyName or modifyIdCardNo from being reached.
        // The arrow is hidden to match.
        mRealNameRow.setEnabled(isEditName);
        mRealNameRow.setClickable(isEditName);
        mIdCardNoRow.setEnabled(isEditIdCardNo);
        mIdCardNoRow.setClickable(isEditIdCardNo);
        mRealNameArrowImageView.setVisibility(isEditName ? View.VISIBLE : View.GONE);
        mIdCardArrowImageView.setVisibility(isEditIdCardNo ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean bean) {
        // A major-list update redraws only the tab section. Either user-info code runs the full
        // showUserInfo2View again. Logout closes this screen.
        switch (bean.code) {
            case EventMessageBean.CODE_UPDATE_MajorList_Success: {
                // Takes only the cached educates list into the working object before the majors are
                // redrawn, so the tabs read it and unsaved edits stay.
                zaUserInfoDtoDTO.setEducatesList(MyApplication.getInstance().getSpUserEntity().getEducates());
                refreshMajorsInfo();
            }
            break;
            // This activity also receives the CODE_UPDATE_USER_INFO_SUCCESS it posts itself in
            // onSaveSuccess, which reloads the views from the cache.
            case EventMessageBean.CODE_UPDATE_USER_INFO_SUCCESS:
            case EventMessageBean.CODE_REFRESH_USER_INFO_SUCCESS: {
                showUserInfo2View();
            }
            break;
            case EventMessageBean.CODE_LOGOUT: {
                onBackPressed();
            }
            break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void onUploadImageSuccess(UploadFileResponseBean data, int requestType) {
        // A missing response or an empty url is ignored, so the image views and the working object
        // keep their previous values.
        if (data == null || TextUtils.isEmpty(data.getUrl())) {
            return;
        }
        String url = data.getUrl();
        // Each case stores the url as returned in the working object but loads the image from
        // MyServerFormatUtil.getFullFileUlr(url). The two ID-card cases also show their delete
        // button.
        switch (requestType) {
            case REQUEST_ADD_HEADER_IMAGE: {//添加头像
                EasyGlide.loadCircleImage(this, MyServerFormatUtil.getFullFileUlr(url), mHeaderImageView);
                zaUserInfoDtoDTO.setHeadAaddress(url);
            }
            break;
            case REQUEST_ADD_ID_FRONT_IMAGE: {//身份证正面
                EasyGlide.loadImage(this, MyServerFormatUtil.getFullFileUlr(url), mIdCardFrontImageView);
                zaUserInfoDtoDTO.setCardImgPositive(url);
                mDeleteIdCardFrontImageButton.setVisibility(View.VISIBLE);
            }
            break;
            case REQUEST_ADD_ID_BACK_IMAGE: {//身份证背面
                EasyGlide.loadImage(this, MyServerFormatUtil.getFullFileUlr(url), mIdCardBackgroundImageView);
                zaUserInfoDtoDTO.setCardImgBack(url);
                mDeleteIdCardBackgroundImageButton.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    @Override
    public void onSaveSuccess() {//保存信息成功
        // Posts the event before closing, so subscribers, including onMessageEvent here, are
        // notified while this activity is still registered.
        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_UPDATE_USER_INFO_SUCCESS));
        onBackPressed();
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    /**
     * show UserInfo
     */
    private void showUserInfo2View() {
        // Must come first, because every line below reads zaUserInfoDtoDTO.
        reloadCacheInfo();
        //-----------------------------------------------------------------------------------
        mEducationListPresenter.refreshList();

        //----------------------------注册和实名认证--------------------------------------------------------------------
        List<CertItemBean> certItemBeans = JsonUtils.object(zaUserInfoDtoDTO.getCertInfo(), new TypeToken<List<CertItemBean>>() {
        }.getType());
        mMajorCertificateListAdapter.setNewData(certItemBeans);
        mNickNameTextView.setText(zaUserInfoDtoDTO.getNickname());
        mRealNameTextView.setText(zaUserInfoDtoDTO.getRealName());
        mMobileTextView.setText(zaUserInfoDtoDTO.getMobile());
        mIdCardNoTextView.setText(zaUserInfoDtoDTO.getIdNumber());
        mBirthdayTextView.setText(zaUserInfoDtoDTO.getBirthday());
        mEducationTextView.setText(zaUserInfoDtoDTO.getEducational());
        // Only "M", in any case, selects the man button. Any other value, including null or empty,
        // selects woman.
        mGenderRadioGroup.check("M".equalsIgnoreCase(zaUserInfoDtoDTO.getGender()) ? R.id.mManRadioButton : R.id.mWomanRadioButton);
        // The default head image is passed as well, for when the head address is empty or fails to
        // load.
        EasyGlide.loadCircleImage(this, MyServerFormatUtil.getFullFileUlr(zaUserInfoDtoDTO.getHeadAaddress()), mHeaderImageView, R.mipmap.person_head_default);
        // The delete button is shown only when a url exists. If the url is empty, the image view
        // keeps whatever it already shows.
        if (!TextUtils.isEmpty(zaUserInfoDtoDTO.getCardImgPositive())) {
            EasyGlide.loadImage(this, MyServerFormatUtil.getFullFileUlr(zaUserInfoDtoDTO.getCardImgPositive()), mIdCardFrontImageView);
            mDeleteIdCardFrontImageButton.setVisibility(View.VISIBLE);
        } else {
            mDeleteIdCardFrontImageButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(zaUserInfoDtoDTO.getCardImgBack())) {
            EasyGlide.loadImage(this, MyServerFormatUtil.getFullFileUlr(zaUserInfoDtoDTO.getCardImgBack()), mIdCardBackgroundImageView);
            mDeleteIdCardBackgroundImageButton.setVisibility(View.VISIBLE);
        } else {
            mDeleteIdCardBackgroundImageButton.setVisibility(View.GONE);
        }
        //---------------------------------------------专业方向------------------------------------------------------
        refreshMajorsInfo();

        //---------------------------------------------区域------------------------------------------------------
        //获取区域服务器数据
        String regionCode = zaUserInfoDtoDTO.getRegionCode();
        if (TextUtils.isEmpty(regionCode)) {
            mAreaListPresenter.refreshList(null);
        } else {
            //区域Code如: 40_444（省_市区）
            if (regionCode.contains("_")) {
                // String.split drops trailing empty parts, so "40_" gives one element and
                // mInitCityCode becomes "".
                String[] codes = regionCode.split("_");
                mInitProvinceCode = codes.length > 0 ? codes[0] : "";
                mInitCityCode = codes.length > 1 ? codes[1] : "";
                // The two requests run independently. showAreaList tells the replies apart by
                // whether provinceCode is empty.
                mAreaListPresenter.refreshList(null);
                mAreaListPresenter.refreshList(mInitProvinceCode);
            } else {
                mInitProvinceCode = regionCode;
                mAreaListPresenter.refreshList(null);
            }
        }
    }


    private void reloadCacheInfo() {
        //-----------------------------------------------------------------------------------
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        // When the cache has no userInfo, the previous working object is kept. If there was none,
        // an empty one is created, so later setters never run on null.
        if (spUserEntity.userInfo != null) {
            zaUserInfoDtoDTO = JsonUtils.object(JsonUtils.toJson(spUserEntity.userInfo.getZaUserInfoDto()), UserInfoResponseBean.ZaUserInfoDtoDTO.class);
        }
        if (zaUserInfoDtoDTO == null) {
            zaUserInfoDtoDTO = new UserInfoResponseBean.ZaUserInfoDtoDTO();
        }
    }

    /**
     * 刷新专业信息
     */
    private void refreshMajorsInfo() {
        // The tabs come from the application-level category list. The click listener is set again
        // and the selection is reset to the first tab on every call.
        List<CategoryItemBean> tabItemList = MyApplication.getInstance().getMajorCategoryItemBeans();
        mTabListAdapter.setNewData(tabItemList);
        mTabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectMajorTabByIndex(position);
        });
        selectMajorTabByIndex(0);
    }

    /**
     * 获取用户这个专业下面的方向
     */
    private void selectMajorTabByIndex(int index) {
        if (zaUserInfoDtoDTO == null) {
            return;
        }

        // If no item is selected, for example because the tab list is empty, the method returns
        // before clearing, so both wrap layouts keep their previous chips.
        mTabListAdapter.setSelectedIndex(index);
        CategoryItemBean item = mTabListAdapter.getSelectedItem();
        if (item == null) {
            return;
        }

        // An educates entry belongs to this tab when its typeCode starts with the code that
        // ServerConstants.getFullTypeCode returns for the tab's category_id.
        String majorCategoryId = ServerConstants.getFullTypeCode(item.category_id);

        mMajorMainWrapLayout.removeAllViews();
        mMajorAddedWrapLayout.removeAllViews();
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> majorList = zaUserInfoDtoDTO.getEducatesList();
        if (majorList != null) {
            for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : majorList) {
                if (!TextUtils.isEmpty(educatesDTO.getTypeCode())) {
                    if (educatesDTO.getTypeCode().startsWith(majorCategoryId)) {//如果是这个主分类的
                        // Each matching entry becomes one chip. A master value of "yes", in any
                        // case, puts it in the main layout; any other value, null included, puts
                        // it in the added layout.
                        View majorItemView = LayoutInflater.from(this).inflate(R.layout.item_user_info_major, null);
                        TextView titleTextView = majorItemView.findViewById(R.id.mTitleTextView);
                        titleTextView.setText(educatesDTO.getTypeName());

                        if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {//获取主
                            mMajorMainWrapLayout.addView(majorItemView);
                        } else {//添加
                            mMajorAddedWrapLayout.addView(majorItemView);
                        }
                    }
                }
            }
        }

    }

    @OnClick(R.id.mRealNameRow)
    public void modifyName(View view) {
        // The listener's boolean goes back to SubmitInfoPopWindow. It returns false after a valid
        // name is stored, and true after the format toast, which the existing comment marks as an
        // error.
        new SubmitInfoPopWindow(this)
                .setMaxLength(10)
                .setHintInfo(getString(R.string.inputRealName))
                .setOnSubmitInfoListener(text -> {
                    if (MyCheckUtil.isRealName(text)) {
                        zaUserInfoDtoDTO.setRealName(text);
                        mRealNameTextView.setText(text);
                        return false;
                    }
                    EasyToast.getDEFAULT().show("输入真实姓名格式错误");
                    return true;// error
                })
                .show(mSaveTextView, mRealNameTextView.getText().toString());
    }

    @OnClick(R.id.mNickNameRow)
    public void modifyNickName(View view) {
        // The nickname is not validated, so any text up to 10 characters, including empty, is
        // stored.
        new SubmitInfoPopWindow(this)
                .setMaxLength(10)
                .setHintInfo(getString(R.string.inputNickName))
                .setOnSubmitInfoListener(text -> {
                    zaUserInfoDtoDTO.setNickname(text);
                    mNickNameTextView.setText(text);
                    return false;
                })
                .show(mSaveTextView, mNickNameTextView.getText().toString());
    }

    @OnClick(R.id.mIdCardNoRow)
    public void modifyIdCardNo(View view) {
        // Like the real-name popup, but allows 30 characters and checks the text with
        // MyCheckUtil.isIdCard.
        new SubmitInfoPopWindow(this)
                .setMaxLength(30)
                .setHintInfo(getString(R.string.inputIdCarNo))
                .setOnSubmitInfoListener(text -> {
                    if (MyCheckUtil.isIdCard(text)) {
                        zaUserInfoDtoDTO.setIdNumber(text);
                        mIdCardNoTextView.setText(text);
                        return false;
                    }
                    EasyToast.getDEFAULT().show("输入身份证号格式错误");
                    return true;// error
                })
                .show(mSaveTextView, mIdCardNoTextView.getText().toString());
    }

    @OnClick(R.id.mBirthdayRow)
    public void modifyBirthDay() {
        // Allows dates from 1900-01-01 to today. For example, on 15 March Calendar.MONTH is 2, so
        // the end is set to month 3, day 15.
        DatePicker pickerView = new DatePicker(this);
        pickerView.setRangeStart(1900, 1, 1);
        Calendar calendar = Calendar.getInstance();
        //Calendar的月份从0开始，选择器从1开始
        pickerView.setRangeEnd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        pickerView.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Only the view text changes here. saveInfo copies this text into birthday, so the
                // format written here is the format that gets saved.
                mBirthdayTextView.setText(year + "-" + month + "-" + day);
            }
        });
        pickerView.show();
    }

    @OnClick(R.id.mEducationRow)
    public void modifyEducation() {
        // Before the education list arrives, a tap does nothing and does not request the list
        // again, unlike the area rows.
        if (educationItemBeanList == null || educationItemBeanList.isEmpty()) {
            return;
        }
        ArrayList<String> educationNameList = new ArrayList<>();
        for (EducationItemBean item : educationItemBeanList) {
            educationNameList.add(item.getTitle());
        }
        hideAppDialog();
        myAppDialog = new MyAppDialog(this)
                .setTitle(getString(R.string.education))
                .setDialogType(DialogType.SINGLECHOICE)
                .items(educationNameList, new OnSingleCallbackConfirmListener() {
                    @Override
                    public void onSingleCallbackConfirmed(MyAppDialog dialog, int index, String text) {
                        mEducationTextView.setText(text);
                        // The dialog items were built in list order, so index selects the same
                        // EducationItemBean. Its title is shown and its code is stored.
                        String code = educationItemBeanList.get(index).getCode();
                        zaUserInfoDtoDTO.setEducational(code);
                    }
                });
        myAppDialog.show();
    }

    @OnClick(R.id.mArea1TextView)
    public void modifyArea1() {
        // With no province list, the tap only requests one. The user has to tap again after
        // showAreaList stores it.
        if (MyListUtil.isEmptyList(mProvinceList)) {
            //获取省份信息
            mAreaListPresenter.refreshList(null);
            return;
        }
        ArrayList<String> provinceNameList = new ArrayList<>();
        for (AreaItemBean item : mProvinceList) {
            provinceNameList.add(item.getName());
        }
        hideAppDialog();
        myAppDialog = new MyAppDialog(this)
                .setTitle(getString(R.string.selectArea))
                .setDialogType(DialogType.SINGLECHOICE)
                .items(provinceNameList, new OnSingleCallbackConfirmListener() {
                    @Override
                    public void onSingleCallbackConfirmed(MyAppDialog dialog, int index, String text) {
                        // Picking a province clears the city choice and the list, and nulls
                        // mInitCityCode so showAreaList will not reselect the saved city. It then
                        // requests the new province's cities and clears the city label.
                        mCurrentProvinceItem = mProvinceList.get(index);
                        mCurrentCityItem = null;
                        mCityList = null;
                        mInitCityCode = null;
                        mAreaListPresenter.refreshList(mCurrentProvinceItem.getCode());
                        refreshAreaInfo();
                    }
                });
        myAppDialog.show();
    }

    @OnClick(R.id.mArea2TextView)
    public void modifyArea2() {
        // The city dialog needs a chosen province, because cities are requested per province code.
        if (mCurrentProvinceItem == null) {
            EasyToast.getDEFAULT().show("请先选择省份");
            return;
        }
        if (MyListUtil.isEmptyList(mCityList)) {
            //获取城市信息
            mAreaListPresenter.refreshList(mCurrentProvinceItem.getCode());
            return;
        }
        ArrayList<String> cityNameList = new ArrayList<>();
        for (AreaItemBean item : mCityList) {
            cityNameList.add(item.getName());
        }
        hideAppDialog();
        myAppDialog = new MyAppDialog(this)
                .setTitle(getString(R.string.selectArea))
                .setDialogType(DialogType.SINGLECHOICE)
                .items(cityNameList, new OnSingleCallbackConfirmListener() {
                    @Override
                    public void onSingleCallbackConfirmed(MyAppDialog dialog, int index, String text) {
                        mCurrentCityItem = mCityList.get(index);
                        refreshAreaInfo();
                    }
                });
        myAppDialog.show();
    }


    @OnClick(R.id.mMajorRow)
    public void modifyMajor() {
        // The current tab's category_id is passed on, or null when no tab is selected.
        CategoryItemBean selectedItem = mTabListAdapter.getSelectedItem();
        String majorCategoryId = selectedItem == null ? null : selectedItem.category_id;
        readyGo(MajorManagerActivity.class, MajorManagerActivity.buildBundle(majorCategoryId));
    }

    @OnClick(R.id.mSaveTextView)
    public void saveInfo() {
        // Gender, birthday and certificates are taken from the views and the adapter at save time.
        // The other fields were written into the working object when they were edited.
        zaUserInfoDtoDTO.setGender(mManRadioButton.isChecked() ? "M" : "F");
        zaUserInfoDtoDTO.setBirthday(mBirthdayTextView.getText().toString());
        zaUserInfoDtoDTO.setCertInfo(JsonUtils.toJson(mMajorCertificateListAdapter.getData()));
        // For example, province 40 and city 444 give regionCode "40_444", and regionName joins the
        // two names with no separator. With neither selected, the code is "_" and the name is
        // empty.
        StringBuilder regionCode = new StringBuilder();
        StringBuilder regionName = new StringBuilder();
        if (mCurrentProvinceItem != null) {
            regionCode.append(mCurrentProvinceItem.getCode());
            regionName.append(mCurrentProvinceItem.getName());
        }
        regionCode.append("_");
        if (mCurrentCityItem != null) {
            regionCode.append(mCurrentCityItem.getCode());
            regionName.append(mCurrentCityItem.getName());
        }
        zaUserInfoDtoDTO.setRegionCode(regionCode.toString());
        zaUserInfoDtoDTO.setRegionName(regionName.toString());
        mSaveUserInfoPresenter.saveUserInfo(new SaveUserRequestBean(zaUserInfoDtoDTO), true);
    }

    @OnClick({R.id.mHeaderRow, R.id.mIdCardFrontImageView, R.id.mIdCardBackgroundImageView})
    public void selectImage(View view) {
        //如果遇到用户点击时,权限之前被拒绝并勾选了不在提醒,则提示并跳转设置
        EasyPermissions.create(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .callback(new Function1<Boolean, Unit>() {
                    @Override
                    public Unit invoke(Boolean state) {
                        if (state) {
                            selectImage2Upload(view);
                        } else {
                            EasyToast.getDEFAULT().show("请允许必要的权限");
                        }
                        // Function1 must return a Unit, and null is returned here.
                        return null;
                    }
                })
                .alwaysDenyNotifier(new PermissionAlwaysDenyNotifier() {
                    @Override
                    public void onAlwaysDeny(String[] alwaysDenyPermissions, Activity activity) {
                        EasyToast.getDEFAULT().show("权限已默认拒绝，请打开相关权限");
                        SystemSettingUtil.goToSetting(UserInfoActivity.this);
                    }
                })
                .request(this);
    }


    private void selectImage2Upload(View view) {
        //选择类型
        int requestCode = REQUEST_ADD_HEADER_IMAGE;
        // The clicked view decides which slot the upload fills. Any unlisted id keeps the header
        // default.
        switch (view.getId()) {
            case R.id.mHeaderRow:
                requestCode = REQUEST_ADD_HEADER_IMAGE;
                break;
            case R.id.mIdCardFrontImageView:
                requestCode = REQUEST_ADD_ID_FRONT_IMAGE;
                break;
            case R.id.mIdCardBackgroundImageView:
                requestCode = REQUEST_ADD_ID_BACK_IMAGE;
                break;
        }
        int finalRequestCode = requestCode;
        // The head image is cropped 1:1 with a circular dim layer. The ID-card images are cropped
        // 16:9.
        int aspectX = finalRequestCode == REQUEST_ADD_HEADER_IMAGE ? 1 : 16;
        int aspectY = finalRequestCode == REQUEST_ADD_HEADER_IMAGE ? 1 : 9;
        PictureSelector.create(UserInfoActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(true)// 是否使用单选模式
                .isPreviewImage(true)
                .isEnableCrop(true)// 是否裁剪
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(finalRequestCode == REQUEST_ADD_HEADER_IMAGE)
                .hideBottomControls(false)
                .withAspectRatio(aspectX, aspectY)// 裁剪比例,16:9 ,1:1
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Only the first result is used. If getPathNotNull throws
                        // NoSuchFieldException, the trace is printed and nothing is uploaded.
                        if (result != null && !result.isEmpty()) {
                            LocalMedia localMedia = result.get(0);
                            try {
                                String imagePath = localMedia.getPathNotNull();
                                File uploadFile = new File(imagePath);
                                mUploadImagePresenter.uploadUserImage(uploadFile, finalRequestCode);
                            } catch (NoSuchFieldException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    @Override
    public void onUploadImageFail(String message, int requestType) {
        // Only a toast is shown, so the previous image and the stored url stay unchanged.
        EasyToast.getDEFAULT().show(message);
    }

    @OnClick(R.id.mDeleteIdCardFrontImageButton)
    public void deleteIdCardFrondImage() {
        // Clears the stored url and shows the placeholder. The server sees the removal only after
        // saveInfo.
        zaUserInfoDtoDTO.setCardImgPositive(null);
        mIdCardFrontImageView.setImageResource(R.mipmap.img_idcard_background);
        mDeleteIdCardFrontImageButton.setVisibility(View.GONE);
    }

    @OnClick(R.id.mDeleteIdCardBackgroundImageButton)
    public void deleteIdCardBackgroundImage() {
        zaUserInfoDtoDTO.setCardImgBack(null);
        mIdCardBackgroundImageView.setImageResource(R.mipmap.img_idcard_background);
        mDeleteIdCardBackgroundImageButton.setVisibility(View.GONE);
    }

    @Override
    public void showEducationList(List<EducationItemBean> list) {
        // The list is stored even when it is null, which leaves modifyEducation inactive. A code
        // that matches no item, compared case-insensitively, leaves the raw code on screen.
        educationItemBeanList = list;
        if (educationItemBeanList == null || zaUserInfoDtoDTO == null) {
            return;
        }
        String code = zaUserInfoDtoDTO.getEducational();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        for (EducationItemBean item : educationItemBeanList) {
            if (code.equalsIgnoreCase(item.getCode())) {
                mEducationTextView.setText(item.getTitle());
                return;
            }
        }
    }

    @Override
    public void showAreaList(String provinceCode, List<AreaItemBean> list) {
        // Empty replies are dropped, so any previously received list stays usable.
        if (MyListUtil.isEmptyList(list)) {
            return;
        }
        if (TextUtils.isEmpty(provinceCode)) {
            //省份信息
            if (!TextUtils.isEmpty(mInitProvinceCode) && MyListUtil.isEmptyList(mProvinceList)) {
                for (AreaItemBean item : list) {
                    if (mInitProvinceCode.equals(item.getCode())) {
                        mCurrentProvinceItem = item;
                        refreshAreaInfo();
                        break;
                    }
                }
            }
            mProvinceList = list;
        } else if (mCurrentProvinceItem == null || provinceCode.equals(mCurrentProvinceItem.getCode())) {
            //市区 (a late reply for a province no longer chosen is dropped)
            if (!TextUtils.isEmpty(mInitCityCode) && MyListUtil.isEmptyList(mCityList)) {
                for (AreaItemBean item : list) {
                    if (mInitCityCode.equals(item.getCode())) {
                        mCurrentCityItem = item;
                        refreshAreaInfo();
                        break;
                    }
                }
            }
            mCityList = list;
        }
    }

    /**
     * 隐藏缓存的dialog
     */
    private void hideAppDialog() {
        // Only a dialog that is currently showing is dismissed, so this can be called safely when
        // none exists.
        if (myAppDialog != null && myAppDialog.isShowing()) {
            myAppDialog.dismiss();
        }
    }

    private void refreshAreaInfo() {
        // A null selection clears the label rather than keeping the old name.
        mArea1TextView.setText(mCurrentProvinceItem == null ? null : mCurrentProvinceItem.getName());
        mArea2TextView.setText(mCurrentCityItem == null ? null : mCurrentCityItem.getName());
    }
}
