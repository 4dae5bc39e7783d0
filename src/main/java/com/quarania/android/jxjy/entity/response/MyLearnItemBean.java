/*
 * Holds one learning record as a plain data bean; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString from the fields below.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class MyLearnItemBean {

    private String lastModify;
    /**
     * Fields typed Object accept any value, so callers must check or cast the runtime type before
     * use.
     */
    private Object updater;
    private Object creator;
    private String createTime;
    private String isDeleted;
    private String learnId;
    private Object memberId;
    private Object orderNo;
    private String userName;
    private String productCode;
    private String professionCode;
    private String professionName;
    private String organizationId;
    private String isMaster;
    private String learnStatus;
    /**
     * Numeric-looking values such as this rate are kept as strings and must be parsed before
     * arithmetic.
     */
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

}
