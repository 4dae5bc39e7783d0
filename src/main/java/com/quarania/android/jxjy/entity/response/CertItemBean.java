package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates accessors and equals from all four fields.
 */
@Data
public class CertItemBean {


    private String code;
    private String title;
    private String certId;
    private String regDate;
}
