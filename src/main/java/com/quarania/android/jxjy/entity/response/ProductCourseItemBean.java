/*
 * Holds one product course item as String fields, with Lombok's @Data generating accessors,
 * equals, hashCode and toString.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * @Package : com.quarania.android.jxjy.entity.response
 */
@Data
public class ProductCourseItemBean {
    private String slaveCabpid;
    private String resourceId;
    private String productCode;
    /**
     * This field and classHours are Strings, so callers must parse them before any arithmetic.
     */
    private String num;
    private String masterCatalogSn;
    private String resourceAuthor;
    private String masterCabpid;
    private String classHours;
    private String title;
    private String resourceCabpid;
    private String required;
}
