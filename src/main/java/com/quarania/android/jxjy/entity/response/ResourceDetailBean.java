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
    private List<CatalogsDTO> catalogs;
    private String  intro;
    private DataDescribeDTO dataDescribe;
    private List<String> readWay;
    private String  resourceType;


    /**
     * Static so it can be created without an enclosing ResourceDetailBean instance.
     */
    @Data
    public static class CatalogsDTO {
        private String   catalogId;
        private String   questions;
        private String   lv;
        private String   videos;
        private String   sn;
        private String   title;
        /**
         * ChildsDTO has the same fields as CatalogsDTO except childs, so the catalog tree is at
         * most two levels deep.
         */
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
         * The capitalized field names produce accessors such as getObjectUser() and getAbstract(),
         * so renaming a field also renames its generated getter and setter.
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
