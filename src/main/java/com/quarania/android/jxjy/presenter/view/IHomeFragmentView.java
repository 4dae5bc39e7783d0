/*
 * View callbacks for the home screen, one per content block: banners, textbooks, notifications,
 * products and teacher videos. Each method takes its own list type, and the interface ties no
 * block to another or to any order.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.local.LocalHomeNotifyItemBean;
import com.quarania.android.jxjy.entity.response.HomeBannerItemBean;
import com.quarania.android.jxjy.entity.response.HomeBookInfoBean;
import com.quarania.android.jxjy.entity.response.HomeProductItemBean;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

/**
 * Notifications arrive as LocalHomeNotifyItemBean from the local entity package, while every other
 * block uses a response bean.
 */
public interface IHomeFragmentView extends MVPView {

    /**
     * 展示广告图
     * @param result
     */
    void showBanner(List<HomeBannerItemBean> result);

    /**
     * 展示教材列表
     * @param result
     */
    void showBookList(List<HomeBookInfoBean> result);

    /**
     * 展示通知内容
     * @param result
     */
    void showNotify(List<LocalHomeNotifyItemBean> result);

    /**
     * 展示商品信息
     * @param result
     */
    void showProductList(List<HomeProductItemBean> result);

    /**
     * 展示大咖视频
     * @param result
     */
    void showTeacherList(List<TeacherBean> result);

}
