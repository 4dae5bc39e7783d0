/*
 * Request body for creating a payment order from product lines, order flags and optional invoice
 * details. Lombok @Data generates the accessors.
 */
package com.quarania.android.jxjy.entity.request;

import com.quarania.android.jxjy.entity.common.InvoiceInfoBean;

import java.util.List;

import lombok.Data;

@Data
public class CreatePayOrderRequestBean {
    @Data
    public static class OrderProductDtosDTO {
        private String productCode;
        private String unique;
        private String amount;
    }

    @Data
    public static class AddProductOrderDtoDTO {
        /*"isEntity": 是否实物商品
            "invoiceStatus": 是否开发票 0不开 1开*/
        private Boolean isEntity = false;
        private Integer invoiceStatus = 1;
    }

    private List<OrderProductDtosDTO> orderProductDtos;
    /**
     * Created eagerly, so by default it describes a non-physical product with invoiceStatus 1,
     * meaning an invoice is requested.
     */
    private AddProductOrderDtoDTO addProductOrderDto = new AddProductOrderDtoDTO();
    private InvoiceInfoBean userInvoiceDto;

}
