/*
 * Holds one course item of a shop response as plain strings and loosely typed objects, with Lombok
 * generating accessors, equality and toString. Two nested types hold the price options and the
 * counters. Three helper methods read the first price option and the buy count for list display,
 * and fall back to fixed strings when that data is absent.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString
@Data
public class ShopCourseItemBean {


    private String productName;
    private String productCode;
    private String appCode;
    private String dataStatus;
    private String moduleCode;
    private String moduleName;
    /**
     * Only the element at index 0 is read by the list helpers below.
     */
    private List<PricePatternDTO> pricePattern;
    private String branchVip;
    private String userVip;
    private String free;
    private String coverImage;
    private String intro;
    private String categoryCode;
    private String categoryName;
    private String productForm;
    private String author;
    private String addTime;
    private String recommend;
    private Object haveGift;
    private String pId;
    private String minPrice;
    private Object discountPrice;
    private Object spListDto;
    private Object publishDate;
    private String statusTime;
    /**
     * When null, getUIListBuyCount returns "0" instead of reading a counter.
     */
    private CountProductDtoDTO countProductDto;
    private Object institutions;
    private Object years;
    private Object regions;
    private Object types;
    private Object accessoryName;
    private String accessoryUrl;
    private String imgStr;
    private List<?> imgs;
    private String typeCode;
    private String typeName;
    private String readCount;
    private String clickCount;
    private String collectCount;
    private String salesVolume;

    @NoArgsConstructor
    @Data
    @ToString
    public static class PricePatternDTO {
        private String priceName;
        private String timeLimit;
        private String price;
        private String priceType;
        private String discountPrice;
        private String unique;
        private String maxQuantity;
        private String minQuantity;
        private String targetUser;
        private String scope;
    }

    @NoArgsConstructor
    @Data
    @ToString
    public static class CountProductDtoDTO {
        private String collectNum;
        private String browseNum;
        private String buyNum;
        private String readCount;
        private String episodesNum;
        private Object productCode;
    }


    /** Price of the first price pattern, or "0.00" when there is none. */
    public String getUIListPrice(){
        // The size check keeps get(0) from throwing on an empty list, so an empty list yields
        // "0.00" just as null does.
        if( pricePattern==null || pricePattern.size()<1){
            return "0.00";
        }
        return pricePattern.get(0).getPrice();
    }

    /**
     * Same guard as getUIListPrice, but returns the first pattern's discountPrice, which can still
     * be null if that field was never set.
     */
    public String getUIListLinePrice(){
        if( pricePattern==null || pricePattern.size()<1){
            return "0.00";
        }
        return pricePattern.get(0).getDiscountPrice();
    }

    public String getUIListBuyCount(){
        if (countProductDto==null){
            return "0";
        }
        // Returns buyNum unchanged, so an unset counter gives null rather than "0".
        return countProductDto.getBuyNum();
    }
}
