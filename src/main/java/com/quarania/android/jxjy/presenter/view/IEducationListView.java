/*
 * View callback receiving the whole education-record list as EducationItemBean entries in one
 * call, without paging flags.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.EducationItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface IEducationListView extends MVPView {

    /**
     * 展示学历信息列表
     * @param result
     */
    void showEducationList(List<EducationItemBean> result);

}
