/*
 * View callback receiving the whole organization list as OrgItemBean entries in one call, without
 * paging.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

public interface IOrgListView extends MVPView {

    /**
     * 展示考试机构列表
     * @param result
     */
    void showOrgList(List<OrgItemBean> result);
}
