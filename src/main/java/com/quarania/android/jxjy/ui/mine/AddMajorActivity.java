/*
 * Lets the user pick majors under each category tab and stores the picks, per tab, in the
 * shared-preferences cache. initPage reads the mode and starting category from the intent that
 * buildBundle fills, then builds the horizontal tab list and the three-column major grid and
 * selects a starting tab. Selecting a tab asks the presenter to refresh; its results come back
 * through showCourseList, which filters the grid and preselects the majors already cached for that
 * tab. In the main mode one major is chosen and stored with master "yes"; in the added mode
 * several are chosen and stored with master "no" beside the kept main entry. Switching tabs saves
 * the current tab first, and submit saves and then finishes with RESULT_OK.
 */
package com.quarania.android.jxjy.ui.mine;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.MajorItemBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.AddMajorPresenter;
import com.quarania.android.jxjy.presenter.view.IAddMajorView;
import com.quarania.android.jxjy.ui.adapter.AddMajorSelectListAdapter;
import com.quarania.android.jxjy.ui.adapter.CategorySelectListAdapter;
import com.quarania.android.jxjy.util.MyListUtil;
import com.jalrevio.easyandroid.dw.util.DensityUtils;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.picture.decoration.GridSpacingItemDecoration;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AddMajorActivity extends BaseMVPActivity implements IAddMajorView {

    /**
     * The keys written here are the ones initPage reads back, so a rename must change both places.
     * The type should be one of the two TYPE constants.
     */
    public static Bundle buildBundle(int type, String headerCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("key_type_int", type);
        bundle.putString("KEY_categoryId_STRING", headerCategoryId);
        return bundle;
    }

    /**
     * The main mode replaces the single "yes" entry in the cache; the added mode rewrites the "no"
     * entries.
     */
    public static final int TYPE_ADD_MAJOR_MAIN = 0;//更换主修专业
    public static final int TYPE_ADD_MAJOR_ADDED = 1;//添加已有专业
    @BindView(R.id.mTabRecyclerView)
    RecyclerView mTabRecyclerView;
    @BindView(R.id.mMajorListRecyclerView)
    RecyclerView mMajorListRecyclerView;
    @BindView(R.id.mSubmitTextView)
    TextView mSubmitTextView;
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;


    private final AddMajorPresenter mAddMajorPresenter = new AddMajorPresenter(this);
    private final CategorySelectListAdapter mTabListAdapter = new CategorySelectListAdapter(R.layout.item_common_tab_select);
    private final AddMajorSelectListAdapter mAddMajorSelectListAdapter = new AddMajorSelectListAdapter(R.layout.item_major_select);
    /**
     * Every read and write on this screen goes through this one entity, and saveCurrentTabData
     * commits it after each write.
     */
    SPCacheEntity cacheEntity = MyApplication.getInstance().getSpCacheEntity();
    /**
     * 现在添加专业的tab缓存的数据类型
     */
    private int mCurrentViewTYPE = TYPE_ADD_MAJOR_MAIN;
    private String mInitCategoryId = "KC_JX_YJ";

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        mCurrentViewTYPE = getIntent().getIntExtra("key_type_int", TYPE_ADD_MAJOR_MAIN);
        // This replaces the field's default, and it is null when the caller gave no category id. A
        // null id still works because initMajorList calls equals on the literal and then falls back to
        // the first tab.
        mInitCategoryId = getIntent().getStringExtra("KEY_categoryId_STRING");
        initMajorList();
        // Any type other than the main mode puts the adapter into the added mode.
        if (mCurrentViewTYPE == TYPE_ADD_MAJOR_MAIN) {
            mAddMajorSelectListAdapter.setType(TYPE_ADD_MAJOR_MAIN);
        } else {
            mAddMajorSelectListAdapter.setType(TYPE_ADD_MAJOR_ADDED);
        }
    }

    private void initMajorList() {
        mMajorListRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mMajorListRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dp2px(this, 10), false));
        mMajorListRecyclerView.setAdapter(mAddMajorSelectListAdapter);
        mAddMajorSelectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection lives only in the adapter. saveCurrentTabData reads it back
                // through getSelectedItem or getAllSelectedItem.
                mAddMajorSelectListAdapter.setSelectedIndex(position);
            }
        });
        // 外层tab的列表
        mTabRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mTabRecyclerView.setAdapter(mTabListAdapter);
        mTabRecyclerView.addItemDecoration(new DefaultItemDecoration(0,
                getResources().getDimensionPixelOffset(R.dimen.general_item_margin), 0));

        // The tabs come from the application-wide category list. selectTabByIndex skips the
        // refresh when getSelectedItem gives null.
        mTabListAdapter.setNewData(MyApplication.getInstance().getMajorCategoryItemBeans());
        mTabListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The save has to run before the switch, because saveCurrentTabData takes its cache
            // key from the selected tab; after the switch it would write the old picks under the
            // new tab. A failed save shows a toast, but the switch still happens.
            saveCurrentTabData();
            selectTabByIndex(position);
        });
        // Only "KC_JX_EJ" opens the second tab. Every other id, null included, opens the first, so
        // this depends on the order of the category list.
        if ("KC_JX_EJ".equals(mInitCategoryId)) {
            selectTabByIndex(1);
        } else {
            selectTabByIndex(0);
        }
    }

    /**
     * The tab is marked first so that getSelectedItem returns it. The refresh then loads that
     * tab's majors, which arrive in showCourseList.
     */
    private void selectTabByIndex(int index) {
        mTabListAdapter.setSelectedIndex(index);
        CategoryItemBean itemBean = mTabListAdapter.getSelectedItem();
        if (itemBean != null) {
            mAddMajorPresenter.refreshList(itemBean.category_id);
        }
    }

    @OnClick(R.id.mSubmitTextView)
    public void submit() {
        // A false result has already shown a toast, so the screen stays open and the user can
        // correct the choice.
        if (saveCurrentTabData()) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Builds the new cached list for the selected tab and saves it under that tab's category_id.
     * Example: with a cache of [A yes, B no], picking C in main mode gives [B no, C yes], while
     * picking D and E in added mode gives [A yes, D no, E no]. It returns false without writing
     * when main mode has no pick or no tab is selected.
     */
    private boolean saveCurrentTabData() {
        // 原来专业数据
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> cacheList = getCurrentTabCacheMajorList();
        if (cacheList == null) cacheList = new ArrayList<>();
        // 原来的主修专业数据
        UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO mainMajorCache = null;
        // If several entries are "yes", the last one found becomes the main entry.
        for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : cacheList) {
            if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                mainMajorCache = educatesDTO;
            }
        }
        /*
         *  两种类型
         *  1 选择单个主修专业，从字段中找出原来的主，如果有，去掉
         *  2 选择多个附表专业，主修不动，全部移除，再添加已经选中的附表专业
         */
        if (mCurrentViewTYPE == TYPE_ADD_MAJOR_MAIN) {
            MajorItemBean selectedItem = mAddMajorSelectListAdapter.getSelectedItem();
            if (selectedItem == null) {
                EasyToast.getDEFAULT().show(R.string.selectMajor);
                return false;
            }
            // Only the old main entry is removed; the added entries stay.
            if (mainMajorCache != null) {
                cacheList.remove(mainMajorCache);
            }
            UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO = new UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO();
            educatesDTO.setMaster("yes");
            educatesDTO.setTypeCode(selectedItem.getTypeCode());
            educatesDTO.setTypeName(selectedItem.getTypeName());
            cacheList.add(educatesDTO);
        } else {
            List<MajorItemBean> allSelectedItem = mAddMajorSelectListAdapter.getAllSelectedItem();
            // A non-null empty list gets past this check, so the tab is left with just its main
            // entry.
            if (allSelectedItem == null) {
                EasyToast.getDEFAULT().show(R.string.selectMajor);
                return false;
            }
            // The list is cleared and the main entry put back so that majors the user deselected
            // drop out, not only new ones added.
            cacheList.clear();
            if (mainMajorCache != null) {
                cacheList.add(mainMajorCache);
            }
            for (MajorItemBean majorItemBean : allSelectedItem) {
                UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO = new UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO();
                educatesDTO.setMaster("no");
                educatesDTO.setTypeCode(majorItemBean.getTypeCode());
                educatesDTO.setTypeName(majorItemBean.getTypeName());
                cacheList.add(educatesDTO);
            }
        }
        // This check runs after the list is built, so with no tab selected the work is discarded
        // and nothing is written.
        CategoryItemBean selectedTab = mTabListAdapter.getSelectedItem();
        if (selectedTab == null) return false;
        cacheEntity.getCacheHomeDataBean().saveMajorList(selectedTab.category_id, cacheList);
        cacheEntity.commit();
        return true;
    }

    @Override
    public void showCourseList(List<MajorItemBean> list) {
        // A null result empties the grid, and nothing is preselected.
        if (list == null) {
            mAddMajorSelectListAdapter.clearList();
            return;
        }
        mAddMajorSelectListAdapter.clearList();
        showMajorListByTab(list);
    }

    /**
     * Returns null when no tab is selected. Callers treat null as an empty cache.
     */
    private List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> getCurrentTabCacheMajorList() {
        CategoryItemBean categoryItemBean = mTabListAdapter.getSelectedItem();
        if (categoryItemBean == null) return null;
        return cacheEntity.getCacheHomeDataBean().getMajorListByTypeCode(categoryItemBean.category_id);
    }

    /**
     * Splits the tab's cache into the main code and the set of added codes. It then adds the
     * server list to the grid minus the conflicting entries, and preselects the cached picks.
     */
    private void showMajorListByTab(List<MajorItemBean> list) {
        List<UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO> cacheList = getCurrentTabCacheMajorList();
        Set<String> appendMajorSet = new HashSet<>();
        String mainTypeCode = null;
        if (MyListUtil.isNotEmptyList(cacheList)) {
            for (UserInfoResponseBean.ZaUserInfoDtoDTO.EducatesDTO educatesDTO : cacheList) {
                if ("yes".equalsIgnoreCase(educatesDTO.getMaster())) {
                    mainTypeCode = educatesDTO.getTypeCode();
                } else {
                    appendMajorSet.add(educatesDTO.getTypeCode());
                }
            }
        }
        for (int i = 0; i < list.size(); i++) {
            MajorItemBean itemBean = list.get(i);
            // Entries that are null or have no code are never shown, so later lookups by code can
            // rely on a code being present.
            if (itemBean == null || TextUtils.isEmpty(itemBean.getTypeCode())) continue;
            // 添加附表专业时，不包含原来的主修
            if (TYPE_ADD_MAJOR_ADDED == mCurrentViewTYPE
                    && mainTypeCode != null && mainTypeCode.equals(itemBean.getTypeCode())) {
                continue;
            }
            // 为主修时，不包含已经添加的附表专业
            if (mCurrentViewTYPE == TYPE_ADD_MAJOR_MAIN && appendMajorSet.contains(itemBean.getTypeCode())) {
                continue;
            }
            mAddMajorSelectListAdapter.addListBottom(itemBean);
        }
        // Added mode preselects each cached added code by exact match; main mode preselects the
        // main code ignoring case. Example: a cached main "ab" preselects an item coded "AB".
        if (TYPE_ADD_MAJOR_ADDED == mCurrentViewTYPE) {
            for (int i = 0; i < mAddMajorSelectListAdapter.getItemCount(); i++) {
                MajorItemBean majorItemBean = mAddMajorSelectListAdapter.getItem(i);
                if (majorItemBean == null || TextUtils.isEmpty(majorItemBean.getTypeCode())) continue;
                if (appendMajorSet.contains(majorItemBean.getTypeCode())) {
                    mAddMajorSelectListAdapter.addSelectItem(majorItemBean);
                }
            }
        } else {
            // With no main entry cached, main mode starts with nothing selected.
            if (mainTypeCode != null) {
                for (int i = 0; i < mAddMajorSelectListAdapter.getItemCount(); i++) {
                    MajorItemBean majorItemBean = mAddMajorSelectListAdapter.getItem(i);
                    if (majorItemBean == null) continue;
                    if (mainTypeCode.equalsIgnoreCase(majorItemBean.getTypeCode())) {
                        mAddMajorSelectListAdapter.addSelectItem(majorItemBean);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_major;
    }

}
