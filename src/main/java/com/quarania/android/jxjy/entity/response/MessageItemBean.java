/*
 * Lombok's @Data generates getters, setters, toString and equals/hashCode for this message bean,
 * so equality compares every field, not a subset.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class MessageItemBean {

    private String id;
    private String zauserName;
    private String title;
    private String source;
    private String content;
    private String readed;
    private String appCode;
    private Object appName;
    private String addTime;
    private String addUser;
    private String updateTime;
    private String updateUser;
    private Object timePeriod;
    private Object token;

}
