/*
 * Holds one notice record from a response, with Lombok @Data generating getters, setters, equals,
 * hashCode and toString for every field.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/*
 * 功能描述:公告-二建 返回数据实体类
 */
@Data
public class NoticeTab2ItemBean {
    private String lastModify;
    private String updater;
    private String creator;
    private String createTime;
    /**
     * Flags and dates such as this one are kept as plain strings, so any comparison or parsing is
     * left to the caller.
     */
    private String isDeleted;
    private String noticeId;
    private String noticeTitle;
    private String expiresTime;
    private String orderCode;
    private String noticeContent;
    private String status;
    private String pubStatus;
    private String pubDate;
    private String publisher;
    private String publisherName;
    private String isTopping;
    /**
     * auditReason and auditor are typed Object, so they accept a value of any type rather than
     * only text.
     */
    private Object auditReason;
    private Object auditor;
    private String auditDate;
    private String noticeType;
    private String organizationId;
    private String isRead;
}
