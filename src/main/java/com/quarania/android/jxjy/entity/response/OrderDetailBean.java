/*
 * Holds one order-detail response as plain data fields and turns parts of it into display text.
 * getUIDetailInfo fills a string-resource template with seven order values, passing five through
 * MyStringUtil.getNotNullString and mapping the pay channel and status codes through
 * MyServerFormatUtil. getUIInvoiceInfo delegates to the nested invoice object, and getOrderItem
 * exposes only the first line item. Nested classes mirror the item list and each item's price
 * pattern.
 */
package com.quarania.android.jxjy.entity.response;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.util.MyStringUtil;

import java.text.MessageFormat;
import java.util.List;

import lombok.Data;

@Data
public class OrderDetailBean {

    private String orderId;
    private String orderNo;
    private String orderType;
    private String productType;
    /**
     * Fields typed Object carry no fixed type, so callers must check or cast the value before
     * using it.
     */
    private Object branchCode;
    private Object branchName;
    private String zauserTel;
    private String zauserLoginName;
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
    private Object platform;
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
    private Object refundInfo;
    private InvoiceInfoBean invoiceInfo;


    /**
     * Argument order maps onto placeholders {0} to {6} of orderDetail_preInfo, so orderNo fills
     * {0} and orderStatus fills {6}; reordering changes the shown text, and MessageFormat treats
     * apostrophes in the template as quote characters.
     */
    public String getUIDetailInfo() {
        return MessageFormat.format(MyApplication.getInstance().getString(R.string.orderDetail_preInfo),
                MyStringUtil.getNotNullString(orderNo),
                MyStringUtil.getNotNullString(tradeNo),
                MyStringUtil.getNotNullString(payAmount),
                MyStringUtil.getNotNullString(createTime),
                MyStringUtil.getNotNullString(updateTime),
                MyServerFormatUtil.getUIOrderPayChannelName(payChannel),
                MyServerFormatUtil.getUIOrderStatusName(orderStatus)
        );
    }

    public String getUIInvoiceInfo(){
        // Returns null rather than an empty string when no invoice data is present, so callers
        // must handle null.
        if(this.invoiceInfo == null){
            return null;
        }

        return this.invoiceInfo.getDescriptionInfo();
    }

    /**
     * First item of the order, or null when there is none.
     */
    public OrderItemDtosDTO getOrderItem(){
        // Checking null before isEmpty makes a missing list and an empty list both yield null;
        // with two items, only the first is returned.
        if(this.orderItemDtos != null && ! this.orderItemDtos.isEmpty()){
            return this.orderItemDtos.get(0);
        }

        return null;
    }

    /**
     * Line-item shape inside orderItemDtos; amount and quantity are strings, so any arithmetic
     * needs parsing first.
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
         * Price rules attached to an item, all held as strings, including quantity bounds and a
         * discount price.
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
