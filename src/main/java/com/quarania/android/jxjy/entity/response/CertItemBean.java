/*
 * Four String fields with Lombok-generated accessors, equals, hashCode and toString.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class CertItemBean {


    private String code;
    private String title;
    private String certId;
    private String regDate;
}
