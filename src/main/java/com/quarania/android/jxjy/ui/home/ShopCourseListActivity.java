/*
 * Shows a list of courses that can be bought, filtered by a two-level category picker, and opens
 * course detail when a course is tapped. initPage wires up the adapters and asks the category
 * presenter for data. showList turns that data into fixed parent entries with children. The
 * Confirm button of the picker panel works out the chosen code into mTypeCode and asks the course
 * presenter for a fresh first page. Page results come back through onRefreshPageSuccess and
 * onLoadMorePageSuccess, which turn load-more on only while more pages remain. The screen is
 * registered with EventBus for its lifetime and closes itself when a course payment succeeds.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.CategoryItemBean;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.response.ShopCategoryItemBean;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.presenter.ShopCategoryListPresenter;
import com.quarania.android.jxjy.presenter.ShopCourseListPresenter;
import com.quarania.android.jxjy.presenter.view.IShopCategoryListView;
import com.quarania.android.jxjy.presenter.view.IShopCourseListView;
import com.quarania.android.jxjy.ui.adapter.CategorySelectListAdapter;
import com.quarania.android.jxjy.ui.adapter.ShopCourseListAdapter;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopCourseListActivity extends BaseMVPActivity implements IShopCourseListView,
        IShopCategoryListView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.mCategory1RecyclerView)
    RecyclerView mCategory1RecyclerView;
    @BindView(R.id.mCategory2RecyclerView)
    RecyclerView mCategory2RecyclerView;
    @BindView(R.id.mCancelTextView)
    TextView mCancelTextView;
    @BindView(R.id.mConfirmTextView)
    TextView mConfirmTextView;
    @BindView(R.id.mCategoryRootView)
    LinearLayout mCategoryRootView;

    private final ShopCourseListPresenter mShopCourseListPresenter = new ShopCourseListPresenter(this);
    private final ShopCategoryListPresenter mShopCategoryListPresenter = new ShopCategoryListPresenter(this);
    private final ShopCourseListAdapter mShopCourseListAdapter = new ShopCourseListAdapter(R.layout.item_shop_course_list);
    /**
     * Holds the parent categories, filled by showList with a leading entry that has no
     * category_id.
     */
    private final CategorySelectListAdapter mCategory1SelectListAdapter = new CategorySelectListAdapter(R.layout.item_course_category_select);
    /**
     * Holds the children of the selected parent. Each time checkedFirstCategory fills it, an 'all'
     * entry with no category_id comes first, so picking that entry makes Confirm fall back to the
     * parent's code.
     */
    private final CategorySelectListAdapter mCategory2SelectListAdapter = new CategorySelectListAdapter(R.layout.item_course_category_select);
    /**
     * The code passed to the course presenter. It stays null until a Confirm resolves one, and
     * becomes null again when both the chosen child and the chosen parent lack a category_id.
     */
    private String mTypeCode;
    /**
     * The last confirmed code, which Cancel copies back into mTypeCode.
     */
    private String mPreTypeCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_course_list;
    }

    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new MVPPresenter[]{mShopCourseListPresenter};
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void hideLoadingView() {
        // Stops both the pull-to-refresh and the load-more indicators, so whichever one is running
        // ends when loading finishes.
        super.hideLoadingView();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onTitleBarClicked(View v, int action, String extra) {
        super.onTitleBarClicked(v, action, extra);
        // Only the right-hand text action, which carries the category icon set in initPage, opens
        // the picker panel; every other action is left to the base class.
        if (CommonTitleBar.ACTION_RIGHT_TEXT == action) {
            mCategoryRootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared by Cancel and Confirm. The panel hides in both cases, and the view id decides whether
     * the selection is applied.
     */
    @OnClick({R.id.mCancelTextView, R.id.mConfirmTextView})
    public void closeCategoryView(View v) {
        mCategoryRootView.setVisibility(View.GONE);
        if (v.getId() == R.id.mConfirmTextView) {
            // A selected child's code wins, and the parent's code is used only if the result is
            // still empty. Example: parent 'KC_JX_YJ' with the leading 'all' child (null id) sets
            // mTypeCode to null, then to 'KC_JX_YJ'; a real child sets it to that child's typeCode
            // instead.
            CategoryItemBean parent = mCategory1SelectListAdapter.getSelectedItem();
            CategoryItemBean child = mCategory2SelectListAdapter.getSelectedItem();
            if (child != null) {
                mTypeCode = child.category_id;
            }
            if (TextUtils.isEmpty(mTypeCode)) {
                if (parent != null) {
                    mTypeCode = parent.category_id;
                }
            }
            // Saved before refreshing so that a later Cancel returns to this code.
            mPreTypeCode = mTypeCode;
            refreshList();
        } else {
            // Cancel restores the last confirmed code, however many times it is pressed.
            mTypeCode = mPreTypeCode;
        }
    }

    /**
     * Empties the rows and the empty view first, so results for the old filter are not left on
     * screen while the new first page is requested.
     */
    private void refreshList() {
        mShopCourseListAdapter.clearEmptyView();
        mShopCourseListAdapter.clearList();
        mShopCourseListPresenter.refreshList(mTypeCode);
    }

    @Override
    public void initPage(Bundle bundle) {
        // This registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // Puts the category icon to the left of the title bar's right text, which
        // onTitleBarClicked treats as the picker button.
        mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_category, 0, 0, 0);

        initListView();

        mCategory1SelectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                checkedFirstCategory(position);
            }
        });
        mCategory2SelectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A child tap only moves the highlight; nothing is applied until Confirm.
                mCategory2SelectListAdapter.setSelectedIndex(position);
            }
        });
        mShopCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ShopCourseItemBean data = mShopCourseListAdapter.getItem(position);
                // Skips the tap if there is no item at the tapped position.
                if (data == null) {
                    return;
                }
                readyGo(CourseDetailActivity.class, CourseDetailActivity.buildBundle(data));
            }
        });
        // Requests the category data that showList turns into picker entries.
        mShopCategoryListPresenter.refreshList();
    }

    /**
     * Selects a parent and rebuilds the child grid as an 'all' entry followed by that parent's
     * children. It preselects 'all', so Confirm falls back to the parent's code unless the user
     * picks a child.
     */
    private void checkedFirstCategory(int position) {
        mCategory1SelectListAdapter.setSelectedIndex(position);
        // Cleared before the null check, so a position with no item leaves an empty child grid
        // rather than the previous parent's children.
        mCategory2SelectListAdapter.clearList();
        CategoryItemBean entity = mCategory1SelectListAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        CategoryItemBean all = new CategoryItemBean();
        all.title = getString(R.string.all);
        mCategory2SelectListAdapter.addListBottom(all);
        mCategory2SelectListAdapter.addListBottom(entity.childList);
        mCategory2SelectListAdapter.setSelectedIndex(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean event) {
        // Runs on the main thread, so finish can be called directly; any other event code is
        // ignored.
        if (EventMessageBean.CODE_PAY_SUCCESS_COURSE == event.code) {
            finish();
        }
    }

    private void initListView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mShopCourseListAdapter);

        // Both category pickers are three-column grids, spaced from the general item margin, which
        // is doubled for the second spacing argument.
        mCategory1RecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mCategory2RecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mCategory1RecyclerView.setAdapter(mCategory1SelectListAdapter);
        mCategory2RecyclerView.setAdapter(mCategory2SelectListAdapter);

        int margin = getResources().getDimensionPixelOffset(R.dimen.general_item_margin);
        mCategory1RecyclerView.addItemDecoration(new DefaultItemDecoration(0, margin * 2, margin));
        mCategory2RecyclerView.addItemDecoration(new DefaultItemDecoration(0, margin * 2, margin));

        // Load-more stays off until a page reports that it is not the last one.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mShopCourseListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the categories as well as the courses, and keeps the
                // current mTypeCode as the filter.
                mShopCategoryListPresenter.refreshList();
                refreshList();
            }
        });
    }

    @Override
    public void onRefreshPageSuccess(List<ShopCourseItemBean> newList, boolean isLastPage) {
        // Replaces all rows, then sets the empty-state view with its text for when the page has no
        // rows.
        mShopCourseListAdapter.setNewData(newList);
        mShopCourseListAdapter.setGeneralEmptyView("课程录制中", mRecyclerView);
        mSmartRefreshLayout.setEnableLoadMore(!isLastPage);
    }

    @Override
    public void onLoadMorePageSuccess(List<ShopCourseItemBean> appendList, boolean isLastPage) {
        // Appends after the current rows; load-more is turned off once the last page arrives.
        mSmartRefreshLayout.setEnableLoadMore(!isLastPage);
        mShopCourseListAdapter.addListBottom(appendList);
    }

    @Override
    public void showList(List<ShopCategoryItemBean> list) {
        // A null response leaves the current picker unchanged.
        if (list == null) {
            return;
        }
        // The parent list is fixed: a leading entry with no category_id, then the two hard-coded
        // codes. Items from the response only supply children.
        List<CategoryItemBean> parents = new ArrayList<>();
        CategoryItemBean all = new CategoryItemBean();
        all.title = "全部";
        parents.add(all);

        CategoryItemBean parent1 = new CategoryItemBean();
        parent1.category_id = "KC_JX_YJ";
        parent1.title = "一级建造师";
        parent1.childList = new ArrayList<>();
        parents.add(parent1);

        CategoryItemBean parent2 = new CategoryItemBean();
        parent2.category_id = "KC_JX_EJ";
        parent2.title = "二级建造师";
        parent2.childList = new ArrayList<>();
        parents.add(parent2);

        // Each item goes under the parent whose code matches its firCode, ignoring case; items
        // with any other firCode are dropped.
        for (ShopCategoryItemBean item : list) {
            String firCode = item.getFirCode();
            if ("KC_JX_YJ".equalsIgnoreCase(firCode)) {
                CategoryItemBean entity = new CategoryItemBean();
                entity.category_id = item.getTypeCode();
                entity.title = item.getTypeName();
                parent1.childList.add(entity);
            } else if ("KC_JX_EJ".equalsIgnoreCase(firCode)) {
                CategoryItemBean entity = new CategoryItemBean();
                entity.category_id = item.getTypeCode();
                entity.title = item.getTypeName();
                parent2.childList.add(entity);
            }
        }
        // Both grids are cleared before the parents are added, so repeated calls such as
        // pull-to-refresh do not duplicate entries. The highlight resets to the first parent,
        // while mTypeCode keeps the last confirmed code.
        mCategory1SelectListAdapter.clearList();
        mCategory2SelectListAdapter.clearList();
        mCategory1SelectListAdapter.addListBottom(parents);
        checkedFirstCategory(0);
    }
}
