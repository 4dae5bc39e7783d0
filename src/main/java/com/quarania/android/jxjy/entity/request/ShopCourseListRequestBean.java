package com.quarania.android.jxjy.entity.request;

public class ShopCourseListRequestBean {
    public ShopCourseListRequestBean() {
        // Uses an empty typeCode rather than null. cpage and pageSize start at 0.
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
