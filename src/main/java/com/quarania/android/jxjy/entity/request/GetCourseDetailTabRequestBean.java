package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;

import lombok.Data;

/**
 * 课程详情tab展示
 */
@Data
public class GetCourseDetailTabRequestBean {

    private String productCode;
    private String appCode;

    /**
     * Leaves appCode null. Only the other constructor reads the module code.
     */
    public GetCourseDetailTabRequestBean() {
    }

    public GetCourseDetailTabRequestBean(String productCode) {
        // The application instance must already exist when this runs.
        this.appCode = MyApplication.getInstance().getModuleCode();
        this.productCode = productCode;
    }
}
