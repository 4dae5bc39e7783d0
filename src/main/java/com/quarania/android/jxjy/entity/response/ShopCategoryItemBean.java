/*
 * Holds one shop category record with its coded hierarchy levels and audit fields, plus a list of
 * child records of nearly the same shape; Lombok's @Data generates all accessors, equals, hashCode
 * and toString.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

@Data
public class ShopCategoryItemBean {

    private String typeId;
    private String categoryCode;
    private String typeCode;
    private String typeName;
    private String level;
    private String firCode;
    private String firName;
    private String secCode;
    private String secName;
    /**
     * Typed Object here but String in ChildsDTO, so code reading both levels must cast or check
     * the type.
     */
    private Object thiCode;
    private Object thiName;
    private String categoryName;
    private Object fouName;
    private Object fouCode;
    private String addTime;
    private String addUserName;
    private String updateTime;
    private String updateUserName;
    /**
     * Only one level of nesting: ChildsDTO has no childs field; the list stays null until set.
     */
    private List<ChildsDTO> childs;

    @Data
    public static class ChildsDTO {

        private String typeId;
        private String categoryCode;
        private String typeCode;
        private String typeName;
        private String level;
        private String firCode;
        private String firName;
        private String secCode;
        private String secName;
        private String thiCode;
        private String thiName;
        private String categoryName;
        private Object fouName;
        private Object fouCode;
        private String addTime;
        private String addUserName;
        private String updateTime;
        private String updateUserName;
    }
}
