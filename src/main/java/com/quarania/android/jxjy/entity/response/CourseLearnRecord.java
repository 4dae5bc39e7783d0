package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field, so two records are
 * equal only when all fields match.
 */
@Data
public class CourseLearnRecord {

    /**
     * Every field is a String, counts and times included, so sorting or arithmetic on them needs
     * parsing first.
     */
    private String compositeKeys;
    private String courseType;
    private String required;
    private String organizationId;
    private String sectionName;
    private String videoCount;
    private String timeLength;
    private String sectionCount;
    private String chapterId;
    private String isMaster;
    private String professionName;
    private String contentType;
    private String courseId;
    private String examCount;
    private String learnStatus;
    private String orderNo;
    private String professionCode;
    private String learnRecordId;
    private String examStatus;
    private String sectionId;
    private String userName;
    private String timeDisplay;
    private String productCode;
    private String createTime;
    private String lastPlayTime;


    public CourseLearnRecord() {
    }
}
