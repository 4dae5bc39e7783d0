/*
 * Holds one order record as a plain data bean, with Lombok generating its accessors, and a list of
 * line items that each carry a nested price pattern. Two derived helpers sit on top of the raw
 * fields: one decides from serviceTime and endTime whether payment may continue, and the other
 * returns the first line item.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import com.jalrevio.easyandroid.dw.util.TimeUtil;

import java.util.List;

import lombok.Data;

@Data
public class MyOrderItemBean {

    private String orderId;
    private String orderNo;
    private String orderType;
    private String productType;
    private Object branchCode;
    private Object branchName;
    private String zauserTel;
    private String zauserLoginName;
    /**
     * Amounts here are strings, so any arithmetic on them needs parsing first.
     */
    private String payAmount;
    private String subTotal;
    private String discount;
    private String appCode;
    private String appName;
    private String isEntity;
    private String orderStatus;
    private String createTime;
    private String payChannel;
    private String endTime;
    private Object realName;
    private String tradeNo;
    private Object address;
    private Object tel;
    private String invoiceStatus;
    private Object invoiceType;
    private Object trn;
    private Object invoiceName;
    private String platform;
    private String dataStatus;
    private String serviceTime;
    private String addTime;
    private String addUser;
    private String updateTime;
    private Object updateUser;
    private Object remark;
    private List<OrderItemDtosDTO> orderItemDtos;
    private Object discountsPattern;
    private Object promotionType;
    private Object promotionName;
    private Object userAdress;
    private Object invoiceInfo;
    private Object refundInfo;

    /**
     * 可继续支付
     */
    public boolean isCanPayContinue() {
        // Both strings must be non-empty before parsing. The result is true only when serviceTime
        // is strictly earlier than endTime: a service time of 10:00 with an end time of 10:30
        // gives true, and equal times give false.
        return !TextUtils.isEmpty(serviceTime)
                && !TextUtils.isEmpty(endTime)
                && TimeUtil.string2Millis(getServiceTime()) < TimeUtil.string2Millis(getEndTime());
    }

    /**
     * 订单详情，取第一个
     */
    public OrderItemDtosDTO getOrderItem() {
        // A null or empty list yields null, so callers must check for it. When there are several
        // items, only the one at index 0 is returned.
        if (orderItemDtos != null && !orderItemDtos.isEmpty()) {
            return orderItemDtos.get(0);
        } else{
            return null;
        }
    }

    /**
     * 订单详情Item
     */
    @Data
    public static class OrderItemDtosDTO {

        private String orderItemid;
        private String orderNo;
        private String pId;
        private String loginName;
        private Object promotionName;
        private String productCode;
        private String productName;
        private String categoryName;
        private String categoryCode;
        private String typeCode;
        private String typeName;
        private String productImg;
        /**
         * Price details for a line item live in this nested object rather than in flat fields.
         */
        private PricePatternDTO pricePattern;
        private Object discountsPattern;
        private String amount;
        private String quantity;
        private Object addUser;
        private Object addTime;
        private Object updateUser;
        private Object updateTime;
        private Object promotionType;
        private Object author;
        private Object branchUsers;

        /**
         * Values in the price pattern are strings, like those on the order.
         */
        @Data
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
    }

}
