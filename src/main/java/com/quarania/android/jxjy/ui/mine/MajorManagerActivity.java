/*
 * Lets the user edit majors by category and save them to the profile. initPage rebuilds the shared
 * SPCacheEntity major cache from the stored profile, fills a horizontal tab list of categories and
 * selects one tab. Each tab change or cache edit redraws the main and added lists from that cache
 * for the selected tab. Adding runs through AddMajorActivity and is followed by a redraw on
 * RESULT_OK, while deleting edits the cache directly. saveMajors gathers the cache back into one
 * list and sends it, and onSaveSuccess copies that list into the stored profile before closing.
 */
package com.quarania.android.jxjy.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.constants.ServerConstants;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.CacheHomeDataBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.LocalMajorItemBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.request.SaveUserRequestBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.SaveUserInfoPresenter;
import com.quarania.android.jxjy.presenter.view.ISaveInfoView;
import com.quarania.android.jxjy.ui.adapter.CategorySelectListAdapter;
import com.quarania.android.jxjy.ui.adapter.LocalMajorManagerListAdapter;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 专业管理：按一建/二建查看主修和增修专业，添加（AddMajorActivity）、删除，保存到个人资料。
 * 编辑在 SPCacheEntity 的专业缓存上进行（AddMajorActivity 也读写这份缓存），进入页面时按个人资料重建；
 * 保存成功后更新本地用户信息并发送 EventMessageBean(401)。
 */
public class MajorManagerActivity extends BaseMVPActivity implements ISaveInfoView {

    /**
     * @param majorCategoryId 打开时选中的专业分类，如 "YJ" 或 "KC_JX_EJ"；null 时选第一个
     */
    public static Bundle buildBundle(String majorCategoryId) {
        // Read back in initPage under the same key; no value, or one that matches no category,
        // opens the first tab.
        Bundle bundle = new Bundle();
        bundle.putString("key_categoryId_string", majorCategoryId);
        return bundle;
    }

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mMainMajorRecyclerView)
    RecyclerView mMainMajorRecyclerView;
    @BindView(R.id.mAddedMajorRecyclerView)
    RecyclerView mAddedMajorRecyclerView;
    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;

    /**
     * Request code that onActivityResult checks to know the picker has returned.
     */
    private final int REQUEST_ADD_MAJOR = 100;

    private final CategorySelectListAdapter mTabListAdapter = new CategorySelectListAdapter(R.layout.item_common_tab_select);
    /**
     * Created in initPage; both lists use the same adapter class and differ only in the rows they
     * are given.
     */
    private LocalMajorManagerListAdapter mMainMajorListAdapter;
    private LocalMajorManagerListAdapter mAddedMajorListAdapter;
    private final SaveUserInfoPresenter mSaveUserInfoPresenter = new SaveUserInfoPresenter(this);
    /**
     * Taken once when the activity is built; every write to it below is followed by commit.
     */
    private final SPCacheEntity cacheEntity = MyApplication.getInstance().getSpCacheEntity();
    /**
     * 正在保存的专业列表，保存成功后写入本地用户信息
     */
    private List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> mSavingMajorList;

    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new MVPPresenter[]{mSaveUserInfoPresenter};
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_major_manager;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // The profile is the truth: the per-category cache is rebuilt from it, so edits left
        // unsaved last time are dropped.
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> educates = MyApplication.getInstance().getSpUserEntity().getEducates();
        // A null profile list is replaced by an empty list, so the cache is given a list in every
        // case.
        cacheEntity.getCacheHomeDataBean().setMajorList(educates == null ? new ArrayList<>() : educates);
        cacheEntity.commit();

        mMainMajorListAdapter = new LocalMajorManagerListAdapter(this);
        mAddedMajorListAdapter = new LocalMajorManagerListAdapter(this);
        initMajorList(mMainMajorRecyclerView, mMainMajorListAdapter, AddMajorActivity.TYPE_ADD_MAJOR_MAIN);
        initMajorList(mAddedMajorRecyclerView, mAddedMajorListAdapter, AddMajorActivity.TYPE_ADD_MAJOR_ADDED);

        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTabRecyclerView.addItemDecoration(new DefaultItemDecoration(0,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));
        mTabRecyclerView.setAdapter(mTabListAdapter);
        List<CategoryItemBean> categoryList = MyApplication.getInstance().getMajorCategoryItemBeans();
        // The category list is read here for the tabs; saveMajors reads the same source again to
        // walk the categories.
        mTabListAdapter.setNewData(categoryList);
        mTabListAdapter.setOnItemClickListener((adapter, view, position) -> selectTabByIndex(position));

        // Short and full codes name the same category, e.g. "EJ" and "KC_JX_EJ".
        String initCategoryId = getIntent().getStringExtra("key_categoryId_string");
        int initIndex = 0;
        if (initCategoryId != null) {
            // Every entry is compared with no break, so if two categories give the same full code,
            // the later one is chosen.
            for (int i = 0; i < categoryList.size(); i++) {
                if (ServerConstants.getFullTypeCode(categoryList.get(i).category_id)
                        .equals(ServerConstants.getFullTypeCode(initCategoryId))) {
                    initIndex = i;
                }
            }
        }
        selectTabByIndex(initIndex);
    }

    /**
     * A row tap opens the major picker of that list (main: single choice, added: multiple choice,
     * current majors preselected); the row's delete button removes the major.
     */
    private void initMajorList(RecyclerView recyclerView, LocalMajorManagerListAdapter adapter, int addMajorType) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DefaultItemDecoration(0, 0,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin)));
        recyclerView.setAdapter(adapter);
        // addMajorType is captured per list, so a tap on any row of that list, the add row
        // included, opens the picker for that list's type.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> addMajor(addMajorType));
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            // Only the delete button among the row's child views acts; other child clicks are
            // ignored.
            if (R.id.mDeleteImageButton == view.getId()) {
                deleteMajor(adapter.getItem(position));
            }
        });
    }

    private void selectTabByIndex(int index) {
        // The index must be set first, because showCurrentTabMajors reads the selection back from
        // the adapter.
        mTabListAdapter.setSelectedIndex(index);
        showCurrentTabMajors();
    }

    /**
     * Main list: the main major(s), or an "add" row when there is none. Added list: the other
     * majors, then an "add" row.
     */
    private void showCurrentTabMajors() {
        List<LocalMajorItemBean> mainItems = new ArrayList<>();
        List<LocalMajorItemBean> addedItems = new ArrayList<>();
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> majorList = getCurrentTabMajorList();
        if (majorList != null) {
            for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : majorList) {
                // The master flag is compared ignoring case, and null or any other value goes to
                // the added list. Example: [A "YES", B "no", C null] gives main [A] and added [B,
                // C, add row].
                if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                    mainItems.add(buildItem(LocalMajorItemBean.TYPE_MAJOR, educatesDTO));
                } else {
                    addedItems.add(buildItem(LocalMajorItemBean.TYPE_MAJOR, educatesDTO));
                }
            }
        }
        if (mainItems.isEmpty()) {
            mainItems.add(buildItem(LocalMajorItemBean.TYPE_ADD, null));
        }
        // The added list always ends with an add row; the main list shows one only when it has no
        // major.
        addedItems.add(buildItem(LocalMajorItemBean.TYPE_ADD, null));
        mMainMajorListAdapter.setNewData(mainItems);
        mAddedMajorListAdapter.setNewData(addedItems);
    }

    private LocalMajorItemBean buildItem(int itemType, UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO data) {
        LocalMajorItemBean itemBean = new LocalMajorItemBean();
        itemBean.mItemType = itemType;
        itemBean.mData = data;
        return itemBean;
    }

    /**
     * Null when the selected category has nothing cached.
     */
    private List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> getCurrentTabMajorList() {
        CategoryItemBean selectedTab = mTabListAdapter.getSelectedItem();
        if (selectedTab == null) {
            return null;
        }
        // Looked up by the tab's id as given in the category list, not by its full code.
        return cacheEntity.getCacheHomeDataBean().getMajorListByTypeCode(selectedTab.category_id);
    }

    private void addMajor(int addMajorType) {
        CategoryItemBean selectedTab = mTabListAdapter.getSelectedItem();
        if (selectedTab == null) {
            return;
        }
        // AddMajorActivity opens on the tab of this full code and saves into the same cache.
        readyGoForResult(AddMajorActivity.class, REQUEST_ADD_MAJOR,
                AddMajorActivity.buildBundle(addMajorType, ServerConstants.getFullTypeCode(selectedTab.category_id)));
    }

    private void deleteMajor(LocalMajorItemBean itemBean) {
        CategoryItemBean selectedTab = mTabListAdapter.getSelectedItem();
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> majorList = getCurrentTabMajorList();
        // The add row carries null data, so a delete on it does nothing.
        if (itemBean == null || itemBean.mData == null || selectedTab == null || majorList == null) {
            return;
        }
        // EducatesDTO equality is by type code.
        majorList.remove(itemBean.mData);
        // The edited list is written back under the tab id and committed before redrawing, so a
        // later redraw or save reads the change.
        cacheEntity.getCacheHomeDataBean().saveMajorList(selectedTab.category_id, majorList);
        cacheEntity.commit();
        showCurrentTabMajors();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AddMajorActivity has written its choice into the cache.
        if (RESULT_OK == resultCode && REQUEST_ADD_MAJOR == requestCode) {
            showCurrentTabMajors();
        }
    }

    /**
     * 保存专业到个人资料
     */
    @OnClick(R.id.mSaveTextView)
    public void saveMajors() {
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        // Without a stored profile DTO there is nothing to build the request from, so the save
        // stops here.
        if (spUserEntity.userInfo == null || spUserEntity.userInfo.getZaUserInfoDto() == null) {
            EasyToast.getDEFAULT().show(R.string.notLogin);
            return;
        }
        // Category by category, main major first.
        List<CategoryItemBean> categoryList = MyApplication.getInstance().getMajorCategoryItemBeans();
        CacheHomeDataBean cacheHomeDataBean = cacheEntity.getCacheHomeDataBean();
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> majorList = new ArrayList<>();
        // Example: tab YJ holds [B, A main] and the next tab holds [C]; the loops yield [A, B, C],
        // with the main majors leading inside each category and cache order kept otherwise.
        for (CategoryItemBean category : categoryList) {
            List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> categoryMajorList = cacheHomeDataBean.getMajorListByTypeCode(category.category_id);
            if (categoryMajorList == null) {
                continue;
            }
            for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : categoryMajorList) {
                if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                    majorList.add(educatesDTO);
                }
            }
            for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : categoryMajorList) {
                if (!"yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                    majorList.add(educatesDTO);
                }
            }
        }
        // Majors of other categories are not in the cache and are kept as they are.
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> oldMajorList = spUserEntity.getEducates();
        if (oldMajorList != null) {
            for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : oldMajorList) {
                // An old major is kept only if no listed category claims it; one that belongs to a
                // category was either taken from the cache above or deleted there, and must not
                // come back.
                if (!isInCategories(educatesDTO, categoryList)) {
                    majorList.add(educatesDTO);
                }
            }
        }
        // Stored before the request, so onSaveSuccess writes exactly the list that was sent.
        mSavingMajorList = majorList;

        // The request is built from the current profile DTO, and its educates field is set to the
        // JSON of the new list.
        SaveUserRequestBean requestBean = new SaveUserRequestBean(spUserEntity.userInfo.getZaUserInfoDto());
        requestBean.setEducates(JsonUtils.toJson(majorList));
        mSaveUserInfoPresenter.saveUserInfo(requestBean, false);
    }

    private boolean isInCategories(UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO, List<CategoryItemBean> categoryList) {
        for (CategoryItemBean category : categoryList) {
            // Returns at the first category that claims the major.
            if (educatesDTO.isInCategoryByTypeCode(category.category_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveSuccess() {
        // The presenter has shown the toast. The cached profile takes the saved list, then the
        // learning page and the profile page redraw on 401.
        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        if (spUserEntity.userInfo != null && spUserEntity.userInfo.getZaUserInfoDto() != null) {
            // Both profile parts are checked again here; when either is absent nothing is stored,
            // yet the event is still posted and the page still closes.
            spUserEntity.userInfo.getZaUserInfoDto().setEducatesList(mSavingMajorList);
            spUserEntity.commit();
        }
        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_UPDATE_MajorList_Success));
        finish();
    }
}
