/*
 * Holds one product record, with every field kept as a string except the image and price-pattern
 * lists, and Lombok's @Data generating accessors, equals, hashCode and toString; two helper
 * getters read display prices from the first price-pattern entry.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

@Data
public class ProductInfoBean {

    private String productForm;
    private String clickCount;
    private String salesVolume;
    private String seqNo;
    private String moduleName;
    private String typeName;
    /**
     * Only the first element is read by the price helpers below.
     */
    private List<PricePatternDTO> pricePattern;
    private String recommend;
    private String appCode;
    private String readCount;
    private String categoryName;
    private String productName;
    private String branchVip;
    private String coverImage;
    private String intro;
    private String statusTime;
    private String free;
    private String accessoryUrl;
    private List<String> imgs;
    private String keyWords;
    private String moduleCode;
    private String author;
    private String appName;
    private String userVip;
    private String collectCount;
    private String dataStatus;
    private String categoryCode;
    private String otherType;
    private String typeCode;
    private String accessoryName;
    private String productCode;
    private String minPrice;

    /**
     * Returns the first pattern's price as stored, which may itself be null; a null or empty list
     * yields "0.00".
     */
    public String getUIPrice() {
        if (pricePattern != null && pricePattern.size() >= 1) {
            return pricePattern.get(0).getPrice();
        } else {
            return "0.00";
        }
    }

    /**
     * Same guard as getUIPrice but returns discountPrice, e.g. one pattern with discountPrice
     * "9.90" gives "9.90".
     */
    public String getUILinePrice() {
        if (pricePattern != null && pricePattern.size() >= 1) {
            return pricePattern.get(0).getDiscountPrice();
        } else {
            return "0.00";
        }
    }

    /**
     * Static nested, so it can be built without a ProductInfoBean instance.
     */
    @Data
    public static class PricePatternDTO {
        private String timeLimit;
        private String minQuantity;
        private String maxQuantity;
        private String price;
        private String unique;
        private String scope;
        private String priceType;
        private String discountPrice;
        private String priceName;
        private String targetUser;
    }
}
