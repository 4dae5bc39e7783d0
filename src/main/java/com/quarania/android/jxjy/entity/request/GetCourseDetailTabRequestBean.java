/*
 * Request for a course detail page's tabs, keyed by product code and the app's module code.
 */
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

    public GetCourseDetailTabRequestBean() {
    }

    public GetCourseDetailTabRequestBean(String productCode) {
        // Only this constructor fills appCode; the no-argument one leaves it null.
        this.appCode = MyApplication.getInstance().getModuleCode();
        this.productCode = productCode;
    }
}
