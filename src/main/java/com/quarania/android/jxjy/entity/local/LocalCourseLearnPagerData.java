package com.quarania.android.jxjy.entity.local;

/**
 * 描述：课程学习数据
 */
public class LocalCourseLearnPagerData {

    public String resourceId;    //视频ID
    public String sectionId;    //课程目录ID
    public String courseName;    //课程名称
    public String userName;
    public String courseId;    //课程ID
    public String courseType;    //课程类型
    public String productCode;    //课程版本号：01服务中心 , 02课程中心 , 03掌上培训


    public String masterCatalogSn;//主版本号
    public String professionCode;//专业科目lebel
    public String isMaster;//是否主版本
    public String orderNo;//订单号码
}
