package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field below. Adding,
 * removing or retyping a field therefore changes equality and the accessor signatures that callers
 * depend on.
 */
@Data
public class NoticeTab1ItemBean {
    /**
     * Object-typed fields hold whatever value is assigned, including null. Readers must check the
     * runtime type before casting.
     */
    private Object lastModify;
    private Object updater;
    private Object creator;
    private Object createTime;
    private Object isDeleted;
    private String conId;
    private String masterId;
    private String title;
    private String abstractStr;
    private Object subTitle;
    private Object introTitle;
    private Object author;
    private String source;
    private Object sourceUrl;
    private Object attr;
    private String thumbImg;
    private Object mediumImg;
    private Object largeImg;
    private String adPic;
    private Object keyword;
    private String url;
    private Object picQty;
    private Object wordQty;
    private Object editor;
    private Object liability;
    private String content;
    private String pubDate;
    private Object auditStatus;
    private Object auditReason;
    private Object status;
    private Object tplId;
    private Object tplTermId;
    private Object mediaUrl;
    private Object subUser;
    private Object expirationDate;
    private Object mediaPath;
    private Object mediaStatus;
    private Object relObjectId;
    private Object isbn;
    private Object pressName;
    private Object revision;
    private Object price;
    private Object pageNum;
    private Object wordNum;
    private Object binding;
    private Object folio;
    private Object catalog;
    private Object listImg;
    private Object publishingTime;
    private Object bodyLanguage;
    private Object postCode;
    private Object probationFile;
    private Object publicationCycle;
    private Object bookType;
    private Object year;
    private Object issueNumber;
    private Object visits;
    private String productCode;
    private Object host;
}
