/*
 * Declares the view callback that receives CreditCourseItemBean entries, alongside the
 * save-success callback inherited from ISaveInfoView.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CreditCourseItemBean;

import java.util.List;

public interface IAddCreditView extends ISaveInfoView {

    /**
     * 显示自有积分列表
     * @param result
     */
    void showOwnCourseList(List<CreditCourseItemBean> result);

}
