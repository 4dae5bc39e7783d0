/*
 * Paged request for the announcement tab. Unlike the notice tab, it takes a caller-set noticeType,
 * which is null by default.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.BaseHttpPageRequestBean;

import lombok.Data;

/**
 * 获取学习通知列表 公告
 */
@Data
public class GetNoticeTab2RequestBean extends BaseHttpPageRequestBean {

    private String noticeType;
    private String moduleCode = MyApplication.getInstance().getModuleCode();
}
