/*
 * Carries a set of string values; Lombok @Data generates the getters, setters, equals, hashCode
 * and toString around them.
 */
package com.quarania.android.jxjy.entity.request;

import lombok.Data;

@Data
public class SaveCreditRequestBean {

    private String id;
    private String productCode;
    private String professionName;
    private String professionCode;
    private String moduleCode;
    private String orderNo;
    /**
     * Stored as text, not a number.
     */
    private String periodDeduction;
    private String fileUrl;
    private String fileName;
    private String creator;
    private String memberId;
    private String userName;


}
