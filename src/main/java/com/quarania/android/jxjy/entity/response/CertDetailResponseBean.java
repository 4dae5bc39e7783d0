/*
 * Carries a flat record of String and Object fields with no logic of its own; Lombok's @Data on
 * the class generates the getters, setters, equals, hashCode and toString, so every field is read
 * and written only through those generated methods.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class CertDetailResponseBean {


    private String certId;
    /**
     * Typed as Object, so the generated accessors take and return any value with no type check,
     * and it must be cast to a concrete type before type-specific use.
     */
    private Object memberId;
    private String userName;
    private String professionCode;
    private String certiImgPath;
    private String host;
    private String certCode;
    private String organizationId;
    private Object certTempleteId;
    private Object creator;
    private String createTime;
    private String auditTime;
    private String updater;
    private String lastModify;
    private Object electiveCredit;
    private Object electiveClassHours;
    private Object compulsoryCredit;
    private Object compulsoryClassHours;
    private String professionName;
    private String orderNo;
    private Object keyword;
    private Object realName;
    private Object card;
    private Object mobile;
    private String period;
    private String credit;
    private String periodDeduction;
    private String creditDeduction;
    private String status;
    private Object pageNo;
    private Object pageSize;
    private String idNumber;
    private String moduleCode;
    private Object gender;
    private Object userNameList;
    private String auditOpinion;

}
