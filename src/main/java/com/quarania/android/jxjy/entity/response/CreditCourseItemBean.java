/*
 * Holds a product entry with its order number, usage counters, product details and a nested list
 * of price options, each a plain field bag whose getters, setters, equals, hashCode and toString
 * come from Lombok's @Data. Only getUIName adds logic, choosing a display label from the nested
 * product details.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import java.util.List;

import lombok.Data;

@Data
public class CreditCourseItemBean {

    private String orderNo;
    private CountProductDtoDTO countProductDto;
    private Object ask;
    private String userAuthority;
    private String isCollected;
    private ProductInfoDTO productInfo;
    private Object promotion;

    @Data
    public static class CountProductDtoDTO {
        private Integer collectNum;
        private Integer browseNum;
        private Integer buyNum;
        private Integer readCount;
        private Integer episodesNum;
        private Object productCode;
    }

    /**
     * Lombok generates getTypeName and getProductName here, which getUIName relies on; renaming
     * either field changes those generated getter names.
     */
    @Data
    public static class ProductInfoDTO {
        private String productCode;
        private String productName;
        private List<PricePatternDTO> pricePattern;
        private String dataStatus;
        private String branchVip;
        private String userVip;
        private String free;
        private String appCode;
        private String moduleCode;
        private String coverImage;
        private String intro;
        private String categoryCode;
        private String otherType;
        private String typeCode;
        private List<?> imgs;
        private String recommend;
        private String productForm;
        private String statusTime;
        private String author;
        private Object discountPrice;
        private Double minPrice;
        private Integer salesVolume;
        private String appName;
        private String moduleName;
        private String categoryName;
        private String typeName;
        private String keyWords;
        private Object publishDate;
        private Integer seqNo;
        private Object institutions;
        private Object years;
        private Object regions;
        private Object types;
        private String accessoryName;
        private String accessoryUrl;
        private Object summarys;
        private Object videos;
        private Integer readCount;
        private Integer clickCount;
        private Integer collectCount;

        /**
         * Price and discount are kept as strings, while minPrice on the enclosing class is a
         * Double, so callers must convert them before doing arithmetic.
         */
        @Data
        public static class PricePatternDTO {
            private String priceName;
            private Integer timeLimit;
            private String price;
            private String priceType;
            private String discountPrice;
            private String unique;
            private Integer maxQuantity;
            private Integer minQuantity;
            private String targetUser;
            private String scope;
            private Object remark;
        }
    }

    /**
     * Name shown in the UI: the type name if set, otherwise the product name.
     */
    public String getUIName() {
        // Without product details there is no name to choose, so an empty string is returned
        // rather than dereferencing null.
        if (productInfo == null) {
            return "";
        }
        // TextUtils.isEmpty is true for both null and a zero-length string, so a type name of ""
        // with product name "Course A" yields "Course A".
        if (TextUtils.isEmpty(productInfo.getTypeName())) {
            // This can still return null when the product name itself was never set.
            return productInfo.getProductName();
        } else {
            return productInfo.getTypeName();
        }
    }
}
