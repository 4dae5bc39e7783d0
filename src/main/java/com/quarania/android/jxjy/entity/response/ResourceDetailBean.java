/*
 * Holds the details of one resource as a tree of plain data objects: the top-level bean carries
 * the resource fields, a list of catalog entries each with one level of children, and one
 * description object. Lombok's @Data generates getters, setters, equals, hashCode and toString for
 * every field, so no class here has hand-written logic.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

@Data
public class ResourceDetailBean {

    private String  resourceImg;
    private String  resourceId;
    private String  prodResid;
    private String  typeName;
    private String  resourceName;
    private String  resourceAuthor;
    private String  resourceCabpid;
    private String  categoryName;
    private String  resourceCategory;
    private String  resourcePubdate;
    /**
     * Catalog nesting stops at two levels, because CatalogsDTO holds childs but ChildsDTO has no
     * list of its own.
     */
    private List<CatalogsDTO> catalogs;
    private String  intro;
    private DataDescribeDTO dataDescribe;
    private List<String> readWay;
    private String  resourceType;


    @Data
    public static class CatalogsDTO {
        private String   catalogId;
        private String   questions;
        private String   lv;
        private String   videos;
        private String   sn;
        private String   title;
        private List<ChildsDTO>    childs;
        private String   coursewares;
        @Data
        public static class ChildsDTO {
            private String   catalogId;
            private String   questions;
            private String   lv;
            private String   videos;
            private String   sn;
            private String   title;
            private String   coursewares;
        }
    }

    @Data
    public static class DataDescribeDTO {
        private String   cabpid;
        /**
         * Capitalized field names still get accessors such as getObjectUser and setAbstract, since
         * Lombok capitalizes the first letter either way.
         */
        private String   ObjectUser;
        private String   Belongto;
        private String   Abstract;
        private String   Authors;
        private String   WordPositions;
        private String   Title;
        private String   FinishDate;
        private String   CreateDate;
        private String   RightsHolder;
        private String   Section;
        private String   UnPassReason;
        private String   Brife;
        private String   MainClass;
        private String   LastEdit;
        private String   Editor;
        private String   FileSize;
    }
}
