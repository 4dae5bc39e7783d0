/*
 * Holds a payment status query result as five String fields, with Lombok's @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * @Package : com.quarania.android.jxjy.entity.response
 */

@Data
public class PayStatusQueryResponseBean {
    private String tradeStatus;
    private String tradeCode;
    private String tradeInfo;
    private String outTradeNo;
    private String tradeNo;
}
