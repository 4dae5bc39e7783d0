/*
 * Paged teacher-list request that by default asks for status normal with no name filter.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.BaseHttpPageRequestBean;

public class TeacherListRequestBean extends BaseHttpPageRequestBean {
    public String realName = "";
    public String status = "normal";
    /**
     * Read once at construction, so MyApplication's instance must already exist.
     */
    public String appCode = MyApplication.getInstance().getModuleCode();
}
