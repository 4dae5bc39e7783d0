/*
 * Paged, type-filtered course-list request; the no-arg constructor passes an empty type code, and
 * dataStatus defaults to sale.
 */
package com.quarania.android.jxjy.entity.request;

public class ShopCourseListRequestBean {
    public ShopCourseListRequestBean() {
        this("");
    }

    public ShopCourseListRequestBean(String typeCode) {
        this.typeCode = typeCode;
    }

    public int cpage;
    public int pageSize;
    public String typeCode;
    public String dataStatus="sale";
}
