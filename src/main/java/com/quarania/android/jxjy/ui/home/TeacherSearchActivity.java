/*
 * Searches teachers by the text in the title bar's search field and shows either a two-column
 * result list or a two-column list of past search terms; showListView always makes one panel
 * visible and the other gone. Every edit of the search text asks TeacherSearchPresenter to refresh
 * the results for the current text, and tapping a history entry counts as such an edit. The
 * presenter's callbacks fill or extend the result list and switch the visible panel. The right
 * title text toggles between the panels. The delete text view toggles the history adapter's delete
 * mode, and in that mode tapping an entry's delete button removes the entry through the presenter.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.presenter.TeacherSearchPresenter;
import com.quarania.android.jxjy.presenter.view.ITeacherSearchView;
import com.quarania.android.jxjy.ui.adapter.SearchHistoryListAdapter;
import com.quarania.android.jxjy.ui.adapter.TeacherListAdapter;
import com.jalrevio.easyandroid.dw.mylistener.MyTextChangeListener;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.update_app.utils.DrawableUtil;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

public class TeacherSearchActivity extends BaseMVPActivity implements ITeacherSearchView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.mDeleteTextView)
    TextView mDeleteTextView;

    @BindView(R.id.mSearchHistoryRecyclerView)
    RecyclerView mSearchHistoryRecyclerView;

    /**
     * 显示搜索历史记录的布局
     */
    @BindView(R.id.mSearchHistoryRootView)
    LinearLayout mSearchHistoryRootView;


    @BindView(R.id.mLoadingContentView)
    FrameLayout mLoadingContentView;

    /**
     * The only presenter here, shared by the text listener, the refresh layout and the history
     * list, so every request from this screen goes through it.
     */
    private final TeacherSearchPresenter mTeacherSearchPresenter = new TeacherSearchPresenter(this);

    private final TeacherListAdapter mTeacherListAdapter = new TeacherListAdapter(R.layout.item_teacher_list);

    private final SearchHistoryListAdapter mSearchHistoryListAdapter = new SearchHistoryListAdapter(R.layout.item_serach_history_list);


    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new MVPPresenter[]{mTeacherSearchPresenter};
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_search;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    protected void onTitleBarClicked(View view, int action, String viewTag) {
        super.onTitleBarClicked(view, action, viewTag);
        // Only the right text action is handled here, after the base class has seen the action.
        if (action == CommonTitleBar.ACTION_RIGHT_TEXT) {
            //正在显示搜索历史时，直接后退
            if (mSearchHistoryRootView.getVisibility() == View.VISIBLE) {
                onBackPressed();
            } else { //否则显示搜索历史
                // Does not switch panels itself; the history becomes visible only when
                // showSearchHistory is called with the list.
                mTeacherSearchPresenter.refreshSearchHistory();
            }
        }
    }

    @Override
    public void initPage(Bundle savedInstanceState) {

        // The result list is set up before the text listener is added, so a search started by the
        // first edit already has its adapter and refresh listener.
        initTeacherList();

        initSearchHistoryList();

        //添加监听，监听到输入内容变化，需要刷新列表
        mCommonTitleBar.getCenterSearchEditText().addTextChangedListener(new MyTextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Runs on every change, including clearing the field, so an empty field sends an
                // empty search term.
                refreshList();
            }
        });
    }

    private void initSearchHistoryList() {
        int defaultMaxMargin = getResources().getDimensionPixelOffset(R.dimen.general_item_margin_max);

        // Two history terms per row. The decoration gets 0, 0 and twice the max margin, e.g. 0, 0
        // and 32 px for a 16 px dimension.
        mSearchHistoryRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        mSearchHistoryRecyclerView.addItemDecoration(new DefaultItemDecoration(0, 0, defaultMaxMargin * 2));

        mSearchHistoryRecyclerView.setAdapter(mSearchHistoryListAdapter);

        mSearchHistoryListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the text fires the text listener added in initPage, and that listener
                // runs the search for the tapped term.
                mCommonTitleBar.getCenterSearchEditText().setText(mSearchHistoryListAdapter.getItem(position));
            }
        });

        mSearchHistoryListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the delete button inside a row removes the entry; clicks reported from any
                // other child view are ignored.
                if (view.getId() == R.id.mDeleteImageButton) {
                    mTeacherSearchPresenter.removeSearchHistory(position);
                }
            }
        });
    }

    private void initTeacherList() {
        int defaultMiddleMargin = getResources().getDimensionPixelOffset(R.dimen.general_item_margin_middle);

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        // Uses the middle margin for both spacing values, e.g. 0, 12 and 12 px for a 12 px
        // dimension.
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(0, defaultMiddleMargin, defaultMiddleMargin));
        mRecyclerView.setAdapter(mTeacherListAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mTeacherSearchPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reuses whatever is in the search field at that moment, so
                // editing the field changes what a refresh fetches.
                refreshList();
            }
        });
    }

    private void refreshList() {
        mTeacherSearchPresenter.refreshList(mCommonTitleBar.getCenterSearchEditText().getText().toString());
    }


    @OnClick(R.id.mDeleteTextView)
    public void deleteHistory() {
        // Toggles delete mode. Leaving it restores the delete icon with no text; entering it
        // removes the icon and shows the complete label, so the view always shows one or the
        // other.
        if (mSearchHistoryListAdapter.isDeleteMode()) {
            mSearchHistoryListAdapter.setDeleteMode(false);
            mDeleteTextView.setCompoundDrawables(DrawableUtil.getDrawable(this, R.mipmap.icon_delete),
                    null, null, null);
            mDeleteTextView.setText(null);
        } else {
            mSearchHistoryListAdapter.setDeleteMode(true);
            mDeleteTextView.setCompoundDrawables(null, null, null, null);
            mDeleteTextView.setText(R.string.complete);
        }
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();

        //关闭刷新和加载更多的动画
        mSmartRefreshLayout.finishLoadMore();
        // Both animations are stopped whichever request ended, since this single hook closes both
        // kinds.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshPageSuccess(List<TeacherBean> dataList, boolean isLastPage) {
        // A refreshed result page always brings the result list back into view and hides the
        // history, even when the search was started from the history panel.
        showListView(View.VISIBLE, View.GONE);

        mSmartRefreshLayout.setNoMoreData(isLastPage);
        mTeacherListAdapter.setNewData(dataList);
    }

    /**
     * 切换列表与历史记录的显示
     *
     * @param listVisibility      记录列表的显示状态
     * @param historyVisibility 历史记录的显示状态
     */
    private void showListView(int listVisibility, int historyVisibility) {
        mSmartRefreshLayout.setVisibility(listVisibility);
        mSearchHistoryRootView.setVisibility(historyVisibility);
    }

    @Override
    public void onLoadMorePageSuccess(List<TeacherBean> dataList, boolean isLastPage) {
        mSmartRefreshLayout.setNoMoreData(isLastPage);
        // Appends to the current results and, unlike a refresh, leaves panel visibility as it is.
        mTeacherListAdapter.addListBottom(dataList);
    }

    @Override
    public void showSearchHistory(List<String> historyList) {
        // The reverse of a refreshed page: the result list is hidden and the history adapter's
        // data is replaced with historyList.
        showListView(View.GONE, View.VISIBLE);
        mSearchHistoryListAdapter.setNewData(historyList);
    }
}
