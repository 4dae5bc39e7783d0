/*
 * Data holder of eight string fields with no logic of its own.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString over every field; each field stays
 * null until set.
 */
@Data
public class RecordItemBean {
    private String date;
    private String productCode;
    private String orderNo;
    private String professionCode;
    private String chapterId;
    private String sectionId;
    private String title;
    private String courseId;
}
