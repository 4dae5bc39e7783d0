/*
 * Holds one teacher record from a response, with service settings and works as nested lists, and
 * Lombok @Data generates its accessors, equals, hashCode and toString. getFullImageUrl joins the
 * generated host and portrait getters into one image address.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

@Data
public class TeacherBean {
    private String expertId;
    private String host;
    private String userLoginName;
    private String realName;
    private String mobile;
    private String portrait;
    private List<String> specType;
    private String intro;
    private List<ServiceSettingDTO> serviceSetting;
    private List<WorksDTO> works;
    private String status;
    private String service;
    private String addTime;
    private String updateTime;
    private String addUser;
    private String updateUser;

    /**
     * Plain concatenation with no separator added, so host "h/" and portrait "p.png" give
     * "h/p.png"; a null part appears as the text "null".
     */
    public String getFullImageUrl() {
        return getHost() + getPortrait();
    }

    /**
     * Static, so these can be built without a TeacherBean instance.
     */
    @Data
    public static class ServiceSettingDTO {
        private String appCode;
        private List<String> moduleCode;
        private String commonUserQuestion;
        private String commonUserReply;
        private String vipUserQuestion;
        private String vipUserReply;
        private String branchUserQuestion;
        private String branchUserReply;
        private String branchVipQuestion;
        private String branchVipReply;
        private String questionTimes;
        private String noReplyRefund;
    }

    @Data
    public static class WorksDTO {
        private String psId;
        private String productCode;
        private String expertId;
        private String productName;
        private String linkAddress;
    }
}
