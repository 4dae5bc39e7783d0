/*
 * Shows a paged two-column grid of teachers with pull-to-refresh and load-more, driven by
 * TeacherListPresenter. The presenter reports back through the ITeacherPageListView callbacks. A
 * refreshed page replaces the adapter's data, a further page is appended, and isLastPage on either
 * one stops further load-more. hideLoadingView ends whichever request finished by stopping both
 * the refresh and the load-more animations. isNeedShowLoadingView decides which view id is handed
 * to the base class as the status content view, and it switches off for good at the first refresh
 * or load-more gesture.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.presenter.TeacherListPresenter;
import com.quarania.android.jxjy.presenter.view.ITeacherPageListView;
import com.quarania.android.jxjy.ui.adapter.TeacherListAdapter;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

public class TeacherListActivity extends BaseMVPActivity implements ITeacherPageListView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 加载数据的布局
     */
    @BindView(R.id.mLoadingContentView)
    FrameLayout mLoadingContentView;


    /**
     * Created with the activity itself as its view and returned from createPresenters so the base
     * class can manage it; the same instance serves every refresh and load-more request.
     */
    private final TeacherListPresenter mTeacherListPresenter = new TeacherListPresenter(this);

    private final TeacherListAdapter mTeacherListAdapter = new TeacherListAdapter(R.layout.item_teacher_list);


    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new MVPPresenter[]{mTeacherListPresenter};
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    protected void onTitleBarClicked(View view, int action, String viewTag) {
        super.onTitleBarClicked(view, action, viewTag);
        // Only the right button is handled here, and every action reaches the base class first, so
        // other title bar actions keep the base behaviour.
        if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
            readyGo(TeacherSearchActivity.class);
        }
    }

    /**
     * 是否需要展示逻辑业务加载的View
     */
    private boolean isNeedShowLoadingView = true;

    /**
     * 根据是否需要显示逻辑加载View，返回不同的View
     *
     * @return 返回msv的内容View
     */
    @Override
    public int getMultipleStatusContentViewId() {
        // Starts as the loading content frame. Once either listener has cleared the flag, nothing
        // sets it back, so from then on the base class's own id is returned.
        return isNeedShowLoadingView ? R.id.mLoadingContentView : super.getMultipleStatusContentViewId();
    }

    @Override
    public void initPage(Bundle bundle) {
        // Two columns per row. The decoration gets 0, the middle margin and twice that margin,
        // e.g. 0, 12 and 24 px for a 12 px dimension.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        int defaultMiddleMargin = getResources().getDimensionPixelOffset(R.dimen.general_item_margin_middle);
        mRecyclerView.addItemDecoration(new DefaultItemDecoration(0,
                defaultMiddleMargin, 2 * defaultMiddleMargin));
        mRecyclerView.setAdapter(mTeacherListAdapter);

        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Cleared before the presenter call, so the status content id seen during this
                // request is already the base class default.
                isNeedShowLoadingView = false;
                mTeacherListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isNeedShowLoadingView = false;
                mTeacherListPresenter.refreshList();
            }
        });
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();

        //关闭刷新和加载更多的动画
        mSmartRefreshLayout.finishLoadMore();
        // Both calls are made whichever request ended, because this one hook closes both a refresh
        // and a load-more.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onRefreshPageSuccess(List<TeacherBean> dataList, boolean isLastPage) {
        // A refresh replaces the whole list. isLastPage turns off further load-more until the
        // next refresh.
        mSmartRefreshLayout.setNoMoreData(isLastPage);
        mTeacherListAdapter.setNewData(dataList);
    }

    @Override
    public void onLoadMorePageSuccess(List<TeacherBean> dataList, boolean isLastPage) {
        mSmartRefreshLayout.setNoMoreData(isLastPage);
        // Appends to the items already shown, unlike the refresh callback, which replaces them.
        mTeacherListAdapter.addListBottom(dataList);
    }
}
