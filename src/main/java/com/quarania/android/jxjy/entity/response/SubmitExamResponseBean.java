package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * 提交考试答案接口响应数据封装类
 **/
@Data
public class SubmitExamResponseBean {
    // 考试试卷ID
    private String examPaperId;
    // 订单号
    private String orderNo;
    //专业代码
    private String professionCode;
    // 考试状态
    private String examStatus;
    // 测试成绩
    private String scoreGet;
    private String sectionId;
    //用户账号
    private String userName;
    private String content;
    //用户所属企业
    private String organizationId;
    //成绩
    private String score;
    // 考试产品代码
    private String productCode;
    //提交时间
    private String submitTime;
    // 考试答案
    private String answer;
    //创建时间
    private String createTime;
    private String chapterId;
    //专业名称
    private String professionName;
    //考试产品ID
    private String examId;
    //课程ID
    private String courseId;
}
