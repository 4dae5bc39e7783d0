/*
 * Holds one course catalog entry with every value kept as a string, so numeric-looking fields like
 * classHours arrive unparsed; Lombok's @Data generates accessors, equals, hashCode and toString.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class CourseCatalogItemBean {

    private String slaveCabpid;
    private String resourceId;
    private String productCode;
    private String num;
    private String examStatus;
    private String masterCatalogSn;
    private String masterCabpid;
    private String classHours;
    private String learnRate;
    private String title;
    private String resourceCabpid;
    private String required;
}
