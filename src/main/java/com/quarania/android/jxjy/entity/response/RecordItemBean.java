package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode over all eight fields.
 */
@Data
public class RecordItemBean {
    /**
     * Kept as raw text, never parsed here.
     */
    private String date;
    private String productCode;
    private String orderNo;
    private String professionCode;
    private String chapterId;
    private String sectionId;
    private String title;
    private String courseId;
}
