/*
 * Two independent view callbacks for the learning screen: one receives the chapter content
 * response, the other a ResourceDetailBean for courseware or documents. The interface fixes no
 * order between them.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.CourseLearnCatalogResponseBean;
import com.quarania.android.jxjy.entity.response.ResourceDetailBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface ICourseLearnView extends MVPView {

    /**
     * 展示章节内容信息
     * @param result
     */
    void showCatalogInfo(CourseLearnCatalogResponseBean result);

    /**
     * 展示资源信息（课件、文档）
     * @param resourceDetailBean
     */
    void showResourceDetail(ResourceDetailBean resourceDetailBean);

}
