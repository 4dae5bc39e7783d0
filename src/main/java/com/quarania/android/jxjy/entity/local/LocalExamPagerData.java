package com.quarania.android.jxjy.entity.local;

import com.quarania.android.jxjy.entity.request.GetExamInfoRequestBean;

/**
 * 描述：考试页面数据
 */
public class LocalExamPagerData extends GetExamInfoRequestBean {

}
