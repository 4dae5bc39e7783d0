/*
 * Holds one product resource record as a plain data holder; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString, and the nested DataDescribeDTO carries the resource's
 * descriptive details.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

/**
 * Generated equals and hashCode compare every field, including the nested dataDescribe, so two
 * items are equal only when all values match.
 */
@Data
public class ProductResourceItemBean {
    /**
     * 征订号
     */
    private String prodResid;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 资源ID
     */
    private String resourceId;
    /**
     * 资源作者
     */
    private String resourceAuthor;
    /**
     * 资源名称
     */
    private String resourceName;
    /**
     * 资源目录分类
     */
    private String resourceCategory;
    /**
     * 资源分类名称
     */
    private String categoryName;
    /**
     * 资源目录类型code
     */
    private String cateType;
    private String resourceType;
    /**
     * 资源图标
     */
    private String resourceImg;
    /**
     * 资源信息
     */
    private DataDescribeDTO dataDescribe;
    /**
     * 资源下载地址
     */
    private String download;
    /**
     * Fields typed Object accept any value unconverted, so reading code must check or cast the
     * runtime type first.
     */
    private Object isMaster;
    private Object appCode;
    /**
     * 价格
     */
    private Object price;
    private Object catalogs;
    /**
     * 资源简介
     */
    private String intro;
    private List<String> readWay;
    private Object resourcePubdate;
    private Object keyWords;
    private Object typeName;
    private String resourceCabpid;
    private Object institutions;
    private Object years;
    private Object regions;
    private Object types;
    private Object dataFiles;
    private String seqNo;

    /**
     * Static nested class, so it can be created without an outer ProductResourceItemBean instance.
     */
    @Data
    public static class DataDescribeDTO {
        private String cabpid;
        private String ObjectUser;
        private String Belongto;
        private String Abstract;
        private String Authors;
        private String WordPositions;
        private String Title;
        /**
         * Dates and sizes here are kept as plain strings, with no parsing or format check.
         */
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
