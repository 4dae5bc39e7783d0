/*
 * Data holder for one learning-record detail. Lombok's @Data generates accessors, equals, hashCode
 * and toString for every field. The one hand-written method turns professionCode into a category
 * label.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import lombok.Data;

/**
 * 学习记录详情
 */
@Data
public class LearnDetailResponseBean {

    private String lastModify;
    private Object updater;
    private Object creator;
    private String createTime;
    private String isDeleted;
    private String learnId;
    private Object memberId;
    private String orderNo;
    private String userName;
    private String productCode;
    private String professionCode;
    private String professionName;
    private String organizationId;
    private String isMaster;
    private String learnStatus;
    private String learnRate;
    private Object expiresTime;
    private String period;
    private String periodRequired;
    private String periodRequiredSpecialized;
    private String periodRequiredComprehensive;
    private String periodElective;
    private String periodElectiveSpecialized;
    private String periodElectiveComprehensive;
    private String periodDeduction;
    private Object credit;
    private Object creditRequired;
    private Object creditElective;
    private Object creditDeduction;

    /**
     * Matches by substring rather than equality and tests KC_JX_YJ before KC_JX_EJ, so a code
     * containing both gets "一建". For example, "KC_JX_EJ_01" yields "二建", while a null, empty or
     * unmatched code yields "未知".
     */
    public String getCategoryNameByCode(){
        if (TextUtils.isEmpty(professionCode)){
            return "未知";
        }
        if (professionCode.contains("KC_JX_YJ")){
            return "一建";
        } else if (professionCode.contains("KC_JX_EJ")){
            return "二建";
        } else{
            return "未知";
        }
    }
}
