/*
 * Fields identifying one course in the learning tab. Every field is a String that starts null and
 * is set by callers.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 获取学习课程列表
 */
public class LearnTabCourseListRequestBean {

    public String resourceCabpid;
    public String orderNo;
    public String resourceId;
    public String courseName;
    public String courseType; //课程类型
    public String productCode;
    public String isMaster;
    public String professionCode;
}
