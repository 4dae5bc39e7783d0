/*
 * Holds one certificate record as a mutable data bean whose fields are only stored and read back
 * through plain accessor pairs, with no validation or conversion. The one exception is the audit
 * time getter, which replaces a null or empty value with "--" so callers always get displayable
 * text. Lombok's @Data adds equals, hashCode and toString; since explicit accessors already exist,
 * Lombok keeps them rather than generating its own. Several fields are typed Object, so their
 * runtime type depends entirely on whatever populates the bean.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import lombok.Data;

/**
 *      desc   : 证书详情
 */
@Data
public class MyCertItemBean {

    /**
     * No field has an initialiser, so each stays null until its setter runs; none is final, so any
     * field can change after the bean is built.
     */
    private String certId;
    /**
     * Object-typed fields like this accept any value, and a cast to an assumed type throws
     * ClassCastException if the stored value differs, so check the runtime type before converting.
     */
    private Object memberId;
    private String userName;
    private String professionCode;
    private String certiImgPath;
    private String certCode;
    private String organizationId;
    private Object certTempleteId;
    private Object creator;
    private String createTime;
    private String auditTime;
    private String updater;
    private String lastModify;
    /**
     * The elective and compulsory credit and hour values are typed Object, unlike period and
     * credit below, so the two groups cannot be compared or summed without converting one side
     * first.
     */
    private Object electiveCredit;
    private Object electiveClassHours;
    private Object compulsoryCredit;
    private Object compulsoryClassHours;
    private String professionName;
    private String orderNo;
    private Object keyword;
    private String realName;
    private String card;
    private Object mobile;
    /**
     * Period, credit and their deduction fields are Strings, so arithmetic on them requires
     * parsing first, which fails on null or non-numeric text.
     */
    private String period;
    private String credit;
    private String periodDeduction;
    private String creditDeduction;
    private String status;
    /**
     * Paging values live on the same bean as the record data and are typed Object, so their
     * numeric form is not guaranteed by this class.
     */
    private Object pageNo;
    private Object pageSize;
    private String idNumber;
    private String moduleCode;
    private Object gender;
    private Object userNameList;
    private Object auditOpinion;

    public void setCertId(String certId) {
        this.certId = certId;
    }

    public void setMemberId(Object memberId) {
        this.memberId = memberId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProfessionCode(String professionCode) {
        this.professionCode = professionCode;
    }

    public void setCertiImgPath(String certiImgPath) {
        this.certiImgPath = certiImgPath;
    }

    public void setCertCode(String certCode) {
        this.certCode = certCode;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public void setCertTempleteId(Object certTempleteId) {
        this.certTempleteId = certTempleteId;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Stores the raw value, including null or an empty string; the placeholder substitution
     * happens only when getAuditTime reads it.
     */
    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public void setUpdater(String updater) {
        this.updater = updater;
    }

    public void setLastModify(String lastModify) {
        this.lastModify = lastModify;
    }

    public void setElectiveCredit(Object electiveCredit) {
        this.electiveCredit = electiveCredit;
    }

    public void setElectiveClassHours(Object electiveClassHours) {
        this.electiveClassHours = electiveClassHours;
    }

    public void setCompulsoryCredit(Object compulsoryCredit) {
        this.compulsoryCredit = compulsoryCredit;
    }

    public void setCompulsoryClassHours(Object compulsoryClassHours) {
        this.compulsoryClassHours = compulsoryClassHours;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setKeyword(Object keyword) {
        this.keyword = keyword;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public void setPeriodDeduction(String periodDeduction) {
        this.periodDeduction = periodDeduction;
    }

    public void setCreditDeduction(String creditDeduction) {
        this.creditDeduction = creditDeduction;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNo(Object pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(Object pageSize) {
        this.pageSize = pageSize;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    public void setUserNameList(Object userNameList) {
        this.userNameList = userNameList;
    }

    public void setAuditOpinion(Object auditOpinion) {
        this.auditOpinion = auditOpinion;
    }


    /**
     * Every getter except getAuditTime returns the stored reference unchanged, so a field that was
     * never set comes back as null and callers must handle that themselves.
     */
    public String getCertId() {
        return certId;
    }

    public Object getMemberId() {
        return memberId;
    }

    public String getUserName() {
        return userName;
    }

    public String getProfessionCode() {
        return professionCode;
    }

    public String getCertiImgPath() {
        return certiImgPath;
    }

    public String getCertCode() {
        return certCode;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public Object getCertTempleteId() {
        return certTempleteId;
    }

    public Object getCreator() {
        return creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdater() {
        return updater;
    }

    public String getLastModify() {
        return lastModify;
    }

    public Object getElectiveCredit() {
        return electiveCredit;
    }

    public Object getElectiveClassHours() {
        return electiveClassHours;
    }

    public Object getCompulsoryCredit() {
        return compulsoryCredit;
    }

    public Object getCompulsoryClassHours() {
        return compulsoryClassHours;
    }

    public String getProfessionName() {
        return professionName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Object getKeyword() {
        return keyword;
    }

    public String getRealName() {
        return realName;
    }

    public String getCard() {
        return card;
    }

    public Object getMobile() {
        return mobile;
    }

    public String getPeriod() {
        return period;
    }

    public String getCredit() {
        return credit;
    }

    public String getPeriodDeduction() {
        return periodDeduction;
    }

    public String getCreditDeduction() {
        return creditDeduction;
    }

    public String getStatus() {
        return status;
    }

    public Object getPageNo() {
        return pageNo;
    }

    public Object getPageSize() {
        return pageSize;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public Object getGender() {
        return gender;
    }

    public Object getUserNameList() {
        return userNameList;
    }

    public Object getAuditOpinion() {
        return auditOpinion;
    }

    // Empty audit time is shown as a placeholder
    public String getAuditTime() {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both yield "--"; a
        // whitespace-only value such as " " has length one, is not empty, and is returned
        // unchanged.
        if (TextUtils.isEmpty(auditTime)) {
            return "--";
        }
        // A non-empty value is returned exactly as stored, with no trimming or date formatting.
        // Lombok's generated equals, hashCode and toString call getters when they exist, so there
        // a null and an empty auditTime both read as "--" and compare equal.
        return auditTime;
    }
}
