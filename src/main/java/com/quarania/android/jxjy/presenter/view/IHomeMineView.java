/*
 * View callbacks for the personal page: one receives the user profile as UserInfoResponseBean, the
 * other the page's counters as HomeMineInfoBean.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.HomeMineInfoBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface IHomeMineView extends MVPView {

    /**
     * 展示已经保存到本地的用户信息
     */
    void showUserInfo2View(UserInfoResponseBean result);

    /**
     * 展示个人页面统计信息
     * @param info
     */
    void showUserCounterInfo2View(HomeMineInfoBean info);

}
