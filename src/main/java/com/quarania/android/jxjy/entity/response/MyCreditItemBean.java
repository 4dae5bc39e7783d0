/*
 * Response entry mapped field by field; Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString from the fields below, so the class has no hand-written methods.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * 我的学分记录
 */
@Data
public class MyCreditItemBean {

    private String lastModify;
    private String updater;
    private String creator;
    private String createTime;
    private String isDeleted;
    private String id;
    private String professionCode;
    private String productCode;
    private String professionName;
    private String orderNo;
    private String periodDeduction;
    /**
     * The only field not typed as String, so callers must check its runtime type before using it.
     */
    private Object creditDeduction;
    private String fileUrl;
    private String fileName;
    private String uploadTime;
    private String auditTime;
    private String auditOpinion;
    private String auditId;
    private String auditName;
    private String auditStatus;
    private String memberId;
    private String userName;
    private String organizationId;
    private String moduleCode;


}
