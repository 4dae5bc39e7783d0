/*
 * Carries the WeChat Pay parameters returned for an order, with accessors generated by Lombok.
 */
package com.quarania.android.jxjy.entity.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

/**
 * 微信支付接口返回数据类
 */
@Data
public class OrderPayWxResponseBean {
    /**
     * Gson reads the JSON key package into this field, since package is a Java keyword.
     */
    @SerializedName("package")
    private String packageX;
    private String appid;
    private String sign;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;


    public String getSign() {
        return sign;
    }
}
