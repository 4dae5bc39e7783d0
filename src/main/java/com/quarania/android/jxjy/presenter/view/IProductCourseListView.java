/*
 * View callback receiving a product's course list as ProductCourseItemBean entries in one call,
 * with no paging flags.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.ProductCourseItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface IProductCourseListView extends MVPView {

    /**
     * 展示商品课程列表
     * @param result
     */
    void showCourseList(List<ProductCourseItemBean> result);

}
