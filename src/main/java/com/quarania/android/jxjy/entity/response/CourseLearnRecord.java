/*
 * Holds one course learning record as string fields, with getters, setters, equals, hashCode and
 * toString generated by Lombok's @Data.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class CourseLearnRecord {

    /**
     * Every field, counts and times included, is a String, so callers must parse any numeric or
     * time value themselves.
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


    /**
     * This no-argument constructor lets an empty instance be created and then filled through the
     * setters.
     */
    public CourseLearnRecord() {
    }
}
