/*
 * Plain record of four strings whose accessors, equals, hashCode and toString come from Lombok's
 * @Data.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class StudyItemBean {

    private String orderNo;
    private String resourceName;
    private String resourceCabpid;
    private String productInfo;
}
