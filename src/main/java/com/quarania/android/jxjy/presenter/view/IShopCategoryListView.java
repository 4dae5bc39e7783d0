/*
 * View callback receiving the category list as ShopCategoryItemBean entries in a single call,
 * without paging flags.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.ShopCategoryItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface IShopCategoryListView extends MVPView {

    /**
     * 展示专业分类列表
     * @param result
     */
    void showList(List<ShopCategoryItemBean> result);

}
