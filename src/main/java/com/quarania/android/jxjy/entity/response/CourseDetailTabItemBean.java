/*
 * Carries one resource entry for a course-detail tab, with Lombok generating its accessors and
 * equality, plus a nested descriptor of document metadata, and derives the tab's display label
 * from the resource type.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

@lombok.Data
public class CourseDetailTabItemBean {


    private Integer prodResid;
    private String productCode;
    private String resourceId;
    private String resourceAuthor;
    private String resourceName;
    private String resourceCategory;
    private Object categoryName;
    private String cateType;
    private String resourceType;
    private String resourceImg;
    private DataDescribeDTO dataDescribe;
    private String download;
    private Object isMaster;
    private String appCode;
    private String appName;
    private Object price;
    private String resourceCabpid;
    private Object institutions;
    private Object years;
    private Object regions;
    private Object types;
    private Object institutionsName;
    private Object yearsName;
    private Object regionsName;
    private String typesName;


    /**
     * Falls back to resourceName when resourceType is null or empty; otherwise only the type's
     * suffix decides, so "ABC_ZH" yields the public-course label and "ABC" yields the
     * professional-course label.
     */
    public String getUITabName() {

        if (TextUtils.isEmpty(resourceType)) {

            return resourceName;
        }




        // The suffix match is case-sensitive, so "abc_zh" falls through to the professional-course
        // label.
        if (resourceType.endsWith("_ZH")) {

            return  "公共课" ;
        }


        return  "专业课" ;
    }

    /**
     * Lombok builds accessor names from these capitalised fields as written, for example getTitle
     * for Title.
     */
    @lombok.Data
    public static class DataDescribeDTO {

        private String cabpid;
        private String ObjectUser;
        private String Belongto;
        private String Abstract;
        private String Authors;
        private String WordPositions;
        private String Title;
        private String FinishDate;
        private String Section;
        private String CreateDate;
        private String RightsHolder;
        private String UnPassReason;
        private String Brife;
        private String MainClass;
        private String LastEdit;
        private String Editor;
        private String FileSize;
    }
}
