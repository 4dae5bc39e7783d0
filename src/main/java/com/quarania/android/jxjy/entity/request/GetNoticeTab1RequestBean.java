/*
 * Paged request for the notice tab's list. Lombok generates the accessors, and the paging fields
 * come from BaseHttpPageRequestBean.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.BaseHttpPageRequestBean;

import lombok.Data;

/**
 * 获取学习通知列表 通知
 */
@Data
public class GetNoticeTab1RequestBean extends BaseHttpPageRequestBean {
    //classType=ZCFG&modulecode=JXJYCLOUD&builtType=ZCFG
    private String classType = "ZCFG";
    private String builtType = "ZCFG";
    /**
     * Filled from MyApplication at construction, while classType and builtType default to ZCFG.
     */
    private String moduleCode = MyApplication.getInstance().getModuleCode();
}
