/*
 * Groups the learning-record values as plain strings; Lombok @Data supplies accessors, equals,
 * hashCode and toString, so callers set each field and read it back by name.
 */
package com.quarania.android.jxjy.entity.request;

import lombok.Data;

/**
 * 提交学习视频信息
 */
@Data
public class SaveLearnRecordRequestBean {

    private String userName;
    private String orderNo;
    private String productCode;
    private String professionCode;
    private String professionName;
    /**
     * Even flag-like values such as this are kept as strings.
     */
    private String isMaster;
    private String courseId;
    private String chapterId;
    private String sectionId;
    private String sectionName;
    private String organizationId;
    private String timeLength;
    private String timeDisplay;
    private String contentType;
    private String required;
    private String credit;
    private String period;
    private String videoCount;
    private String examCount;
    private String courseType;
}
