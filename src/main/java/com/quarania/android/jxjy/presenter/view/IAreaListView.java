/*
 * Delivers an area list to the view, with the parent area's name passed as a separate string
 * argument beside the list.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.AreaItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface IAreaListView extends MVPView {

    /**
     * 展示地区列表
     * @param parentArea 父级地区名称
     * @param result
     */
    void showAreaList(String parentArea, List<AreaItemBean> result);

}
