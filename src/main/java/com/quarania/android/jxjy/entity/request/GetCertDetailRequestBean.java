/*
 * Request body carrying only the id of the certificate to fetch.
 */
package com.quarania.android.jxjy.entity.request;

/**
 * 证书详情
 */
public class GetCertDetailRequestBean {
    public GetCertDetailRequestBean(String certId) {
        this.certId = certId;
    }

    public String certId;
}
