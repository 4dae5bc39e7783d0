package com.quarania.android.jxjy.entity.request;

/**
 * 获取考试详情
 */
public class GetExamInfoRequestBean {
    //"userName": 用户名
    //"orderNo": 订单号
    //"courseId": 课程id
    //"productCode": 课程code
    //"professionCode": 专业id
    //"chapterId": 章节id
    //"sectionId": 节id
    //"isMaster": 是否高校课程，必填

    public String userName;
    public String orderNo;
    public String courseId;
    public String productCode;
    public String professionCode;
    public String chapterId;
    public String sectionId;
    public String isMaster;
}
