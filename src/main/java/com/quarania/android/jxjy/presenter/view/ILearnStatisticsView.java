/*
 * View callbacks for the learning-statistics screen: summary info, learning records, a resource
 * list, one resource's detail and the certificate status as a CertStatus constant. Each method
 * takes its own data type, so results can be delivered independently.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.constants.CertStatus;
import com.quarania.android.jxjy.entity.response.CourseDetailTabItemBean;
import com.quarania.android.jxjy.entity.response.LearnStatisticsInfoBean;
import com.quarania.android.jxjy.entity.response.RecordItemBean;
import com.quarania.android.jxjy.entity.response.ResourceDetailBean;
import com.jalrevio.easyandroid.mvp.MVPView;

import java.util.List;

/**
 * The resource list reuses CourseDetailTabItemBean, as ICourseTabListView does, and
 * showResourceDetail matches ICourseLearnView's method of the same name, though the interfaces are
 * unrelated.
 */
public interface ILearnStatisticsView extends MVPView {

    /**
     * 展示学习信息
     * @param result
     */
    void showStatisticsInfo(LearnStatisticsInfoBean result);

    /**
     * 展示学习记录列表
     * @param result
     */
    void showRecord(List<RecordItemBean> result);

    /**
     * 展示资源列表
     * @param result
     */
    void showResourceList(List<CourseDetailTabItemBean> result);

    /**
     * 展示资源信息（课件、文档）
     * @param result
     */
    void showResourceDetail(ResourceDetailBean result);

    /**
     * 展示证书状态
     */
    void onGetCertStatusSuccess(CertStatus certStatus);

}
