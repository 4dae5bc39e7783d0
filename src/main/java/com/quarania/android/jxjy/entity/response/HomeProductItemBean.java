/*
 * Plain data holder for one home-page course entry, with every field a String; Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * @description : 首页课程Item的bean
 */
@Data
public class HomeProductItemBean {
    private String source;
    private String masterId;
    private String title;
    private String abstractStr;
    private String host;
    private String adPic;
    private String productCode;
}
