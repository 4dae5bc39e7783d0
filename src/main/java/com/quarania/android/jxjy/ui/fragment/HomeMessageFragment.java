/*
 * Shows the signed-in user's messages with pull-to-refresh and paging, lets the title bar's right
 * button mark every loaded message as read, and opens a detail screen for a tapped row.
 * MessageListPresenter loads pages and calls back onRefreshPageSuccess or onLoadMorePageSuccess.
 * Those callbacks fill the adapter and pick the title icon. Mark2ReadMessagePresenter sends the id
 * list, and its success triggers a reload from the first page. Login and logout events from
 * EventBus, and each lazyLoad, go through refreshViewStatus, which either enables the gestures and
 * reloads or clears the list and turns the gestures off. initPage must run first, because it
 * registers for events and attaches the adapter.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.MessageItemBean;
import com.quarania.android.jxjy.presenter.Mark2ReadMessagePresenter;
import com.quarania.android.jxjy.presenter.MessageListPresenter;
import com.quarania.android.jxjy.presenter.view.IMark2ReadView;
import com.quarania.android.jxjy.presenter.view.IMessageListView;
import com.quarania.android.jxjy.ui.adapter.MessageListAdapter;
import com.quarania.android.jxjy.ui.notice.MessageDetailActivity;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshLoadMoreListener;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for both presenters, so their result callbacks land on this fragment.
 */
public class HomeMessageFragment extends BaseMVPFragment implements IMessageListView, IMark2ReadView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * The loaded rows here feed the mark-all id list, item clicks and the read-state check after
     * load-more.
     */
    private final MessageListAdapter mMessageListAdapter = new MessageListAdapter(R.layout.item_message_list);
    private final MessageListPresenter mMessageListPresenter = new MessageListPresenter(this);
    /**
     * Its only callback in this class is onMark2ReadSuccess.
     */
    private final Mark2ReadMessagePresenter mMark2ReadMessagePresenter = new Mark2ReadMessagePresenter(this);

    public HomeMessageFragment() {
    }

    /**
     * Creates the fragment with the status-bar flag stored in its argument bundle under
     * "is_status_bar_trans".
     */
    public static HomeMessageFragment buildIntentData(boolean isStatusBarTrans) {
        HomeMessageFragment homeMessageFragment = new HomeMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_status_bar_trans", isStatusBarTrans);
        homeMessageFragment.setArguments(bundle);
        return homeMessageFragment;
    }

    @Override
    public MVPPresenter<?>[] createPresenters() {
        //所有页面绑定的Presenter
        return new MessageListPresenter[]{
                mMessageListPresenter,
        };
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroy; without it onMessageEvent never receives login
        // or logout events.
        EventBus.getDefault().register(this);

        // Starts with the gray icon; checkReaded switches to the active icon once a list with an
        // unread row arrives.
        mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_clear_gray, 0, 0, 0);
        mCommonTitleBar.getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joins every loaded id, read or not, with commas, adding the separator only once
                // the builder is non-empty. For example, ids 3, 7 and 9 give "3,7,9".
                List<MessageItemBean> data = mMessageListAdapter.getData();
                if (data == null) return;
                StringBuilder id = new StringBuilder();
                for (MessageItemBean messageItemBean : data) {
                    if (!TextUtils.isEmpty(id)) {
                        id.append(",");
                    }
                    id.append(messageItemBean.getId());
                }
                mMark2ReadMessagePresenter.mark2Read(id.toString());
            }
        });

        // Load-more stays off until refreshViewStatus finds a logged-in user.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //---------------------------------上滑加载--------------------------------------
                mMessageListPresenter.loadMoreList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //---------------------------------下滑刷新--------------------------------------
                mMessageListPresenter.refreshList();
            }
        });

        //RecyclerView
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mMessageListAdapter);
        // Shows the hint text whenever the adapter holds no rows.
        mMessageListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);

        //---------------------------------item点击--------------------------------------
        mMessageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击事件
                SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
                // The tapped item is stored in the shared cache entity and committed before
                // readyGo opens MessageDetailActivity.
                spCacheEntity.cacheMessageItemBean = mMessageListAdapter.getItem(position);
                spCacheEntity.commit();

                readyGo(MessageDetailActivity.class);
            }
        });
    }

    /**
     * The logged-out branch of refreshViewStatus calls this to stop any refresh or load-more
     * indicator still running.
     */
    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        mSmartRefreshLayout.finishLoadMore();
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so refreshViewStatus can change views directly. Event codes other
     * than login success and logout are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean eventMessageBean) {
        if (EventMessageBean.CODE_LOGIN_SUCCESS == eventMessageBean.code || EventMessageBean.CODE_LOGOUT == eventMessageBean.code) {
            refreshViewStatus();
        }
    }

    @Override
    protected void lazyLoad(boolean fromCreateView) {
        super.lazyLoad(fromCreateView);
        // Returns early when detached, because the status bar changes need the activity's window.
        if (getActivity() == null) return;
        //设置状态
        StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.transparent), 0);
        StatusBarUtils.setDarkMode(getActivity().getWindow());
        // Each call re-syncs the list with the current login state.
        refreshViewStatus();
    }

    //登录-刷新,登出-清空视图
    private void refreshViewStatus() {
        // Logged in: both gestures and the clear button are enabled, and the first page is
        // requested. Logged out: the button is hidden, the indicators are stopped and the rows are
        // cleared. Gestures are turned off so a pull cannot request data.
        if (MyApplication.getInstance().isAlreadyLogin()) {
            mSmartRefreshLayout.setEnableRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(true);
            mCommonTitleBar.getRightTextView().setVisibility(View.VISIBLE);

            mMessageListPresenter.refreshList();
        } else {
            mCommonTitleBar.getRightTextView().setVisibility(View.GONE);
            hideLoadingView();
            mMessageListAdapter.clearList();
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void onRefreshPageSuccess(List<MessageItemBean> newDataList, boolean isNoMoreData) {
        // A refresh replaces all rows. The presenter's flag stops further load-more requests once
        // the last page has arrived.
        mSmartRefreshLayout.setNoMoreData(isNoMoreData);
        mMessageListAdapter.setNewData(newDataList);
        checkReaded(newDataList);
    }

    /**
     * A null or empty list, or one where every item reads "yes" in any case, gives the gray icon.
     * Any other value gives the active icon, and a null value counts as unread. On load-more the
     * whole list is passed in, so the icon reflects every row shown.
     */
    private void checkReaded(List<MessageItemBean> newDataList) {
        //是否全部已读
        boolean checkReaded = true;
        if (newDataList != null) {
            for (MessageItemBean messageItemBean : newDataList) {
                // Stops at the first row not marked read. For example, rows "YES", "no", "yes" end
                // the loop at the second row and select the active icon.
                if (!"yes".equalsIgnoreCase(messageItemBean.getReaded())) {
                    checkReaded = false;
                    break;
                }
            }
            if (!checkReaded) {
                mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_clear, 0, 0, 0);
                return;
            }
        }
        mCommonTitleBar.getRightTextView().setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_title_clear_gray, 0, 0, 0);
    }

    @Override
    public void onLoadMorePageSuccess(List<MessageItemBean> addBottomList, boolean isNoMoreData) {
        // Appends the new page after the existing rows, then rechecks the adapter's whole data.
        mSmartRefreshLayout.setNoMoreData(isNoMoreData);
        mMessageListAdapter.addListBottom(addBottomList);
        checkReaded(mMessageListAdapter.getData());
    }

    /**
     * Reloads from the first page so the rows and icon reflect the new read state.
     */
    @Override
    public void onMark2ReadSuccess() {
        mMessageListPresenter.refreshList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_message;
    }

}
