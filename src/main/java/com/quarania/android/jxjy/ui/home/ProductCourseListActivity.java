/*
 * Shows the courses of one home product in a pull-to-refresh list titled from the launching
 * intent. Pulling down asks the presenter to reload. The presenter answers through showCourseList,
 * which replaces the adapter's rows, and hideLoadingView, which also ends the refresh animation.
 * The base activity takes the layout from getLayoutId and the presenter from createPresenters.
 * buildBundle packs the intent extras for this screen, of which only the title is read in this
 * class.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.HomeProductItemBean;
import com.quarania.android.jxjy.entity.response.ProductCourseItemBean;
import com.quarania.android.jxjy.presenter.ProductCourseListPresenter;
import com.quarania.android.jxjy.presenter.view.IProductCourseListView;
import com.quarania.android.jxjy.ui.adapter.ProductCourseListAdapter;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.api.RefreshLayout;
import com.jalrevio.easyandroid.weigit.refresh_layout.listener.OnRefreshListener;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.List;

public class ProductCourseListActivity extends BaseMVPActivity implements IProductCourseListView {
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Created with the activity object, before any view is bound; createPresenters hands this same
     * instance to the base class.
     */
    private final ProductCourseListPresenter mProductCourseListPresenter = new ProductCourseListPresenter(this);
    private final ProductCourseListAdapter mProductCourseListAdapter = new ProductCourseListAdapter(R.layout.item_product_course_list);

    @Override
    public void initPage(Bundle savedInstanceState) {
        // If the extra is absent this is null, and the title bar shows no text.
        String title = getIntent().getStringExtra("key_title_string");
        mCommonTitleBar.getCenterTextView().setText(title);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(mProductCourseListAdapter);

        // Only full reloads are supported here; the list is never paged.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // initPage does not call refreshList itself; this listener is the only call to it
                // shown here.
                mProductCourseListPresenter.refreshList();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_course_list;
    }

    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new MVPPresenter[]{mProductCourseListPresenter};
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void showCourseList(List<ProductCourseItemBean> beanList) {
        // The empty view is set before the data, so an empty list shows the hint at once.
        mProductCourseListAdapter.setGeneralEmptyView(getString(R.string.empty_view_hint), mRecyclerView);
        mProductCourseListAdapter.setNewData(beanList);
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        // Runs after the base hide, so any path that hides the loading view also stops the
        // pull-to-refresh indicator.
        mSmartRefreshLayout.finishRefresh();
    }

    public static Bundle buildBundle(HomeProductItemBean homeProductItemBean) {
        Bundle bundle = new Bundle();
        // Key must match the one read in initPage, or the title comes out empty.
        bundle.putString("key_title_string", homeProductItemBean.getTitle());
        bundle.putString("key_con_id_string", homeProductItemBean.getSource());
        bundle.putString("key_code_string", homeProductItemBean.getProductCode());

        return bundle;
    }
}
