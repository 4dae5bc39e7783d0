/*
 * Holds one course entry's fields as strings, plus two nested records of the same shape. Lombok
 * @Data generates the accessors, and isCanExam derives exam eligibility from examStatus and sj
 * together.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * @description : 学习课程Item的bean
 */
@Data
public class LearnCourseItemBean {

    private String slaveCabpid;
    private String resourceId;
    private String num;
    private String examStatus;
    private String masterCatalogSn;
    private String masterCabpid;
    private String learnRate;
    private String title;
    private String resourceCabpid;
    private String required;
    private String productCode;
    /**
     * Must be non-null for isCanExam to return true.
     */
    private SjDTO sj;
    private Ptzy ptzy;
    private String classHours;

    @Data
    public static class SjDTO {
        private String slaveCabpid;
        private String resourceId;
        private String productCode;
        private String num;
        private String masterCatalogSn;
        private String masterCabpid;
        private String title;
    }

    /**
     * Has the same fields as SjDTO but is a separate type, so an instance of one cannot be
     * assigned to the other.
     */
    @Data
    public static class Ptzy {
        private String slaveCabpid;
        private String resourceId;
        private String productCode;
        private String num;
        private String masterCatalogSn;
        private String masterCabpid;
        private String title;
    }

    /**
     * Matches examStatus against three codes ignoring case, so "bjg" with sj set gives true, while
     * "BJG" with sj null gives false; a null examStatus also gives false.
     */
    public boolean isCanExam() {
        return ("BJG".equalsIgnoreCase(this.examStatus)
                || "DTJ".equalsIgnoreCase(this.examStatus)
                || "WKS".equalsIgnoreCase(this.examStatus)
        ) && this.sj != null;
    }
}
