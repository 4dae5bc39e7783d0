/*
 * Lists organisations for the user to pick one, loading the list as soon as the page starts.
 * Tapping a row saves the chosen organisation in the application-wide cache, commits it, posts an
 * update event on the default EventBus and closes the page. The presenter delivers rows through
 * showOrgList, which replaces the adapter's data and sets the empty hint.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.presenter.OrgListPresenter;
import com.quarania.android.jxjy.presenter.view.IOrgListView;
import com.quarania.android.jxjy.ui.adapter.OrgListAdapter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectOrgListActivity extends BaseMVPActivity implements IOrgListView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private final OrgListPresenter mOrgListPresenter = new OrgListPresenter(this);
    private final OrgListAdapter mOrgListAdapter = new OrgListAdapter(R.layout.item_org_list);

    @Override
    public void initPage(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOrgListAdapter);
        mOrgListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgItemBean itemBean = mOrgListAdapter.getItem(position);
                // A tap with no item at that position is ignored, leaving the cache and page
                // unchanged.
                if (itemBean == null) {
                    return;
                }

                SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
                spCacheEntity.cacheOrgItemBean = itemBean;
                // Committed before the event is posted, so anyone reacting to it reads the new
                // organisation from the cache.
                spCacheEntity.commit();

                // The event carries only a code and no organisation; the choice reaches receivers
                // through the cache written above.
                EventBus.getDefault().post(new EventMessageBean<OrgItemBean>(EventMessageBean.CODE_UPDATE_CITY_SUCCESS));
                onBackPressed();
            }
        });
        // Starts the first load immediately; there is no pull-to-refresh on this screen.
        mOrgListPresenter.refreshList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_org_select_list;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void showOrgList(List<OrgItemBean> beanList) {
        mOrgListAdapter.setNewData(beanList);
        // The hint shows whenever the list holds no rows.
        mOrgListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
    }
}
