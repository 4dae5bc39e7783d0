/*
 * Holds one enrolled-course entry, with accessors and equality methods generated by Lombok @Data.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/*
 * 功能描述:我的在学课程 -- 实体类
 */
@Data
public class OwnCourseItemBean {
    private String orderNo;
    private String resourceName;
    private String resourceCabpid;
    private String productInfo;

}
