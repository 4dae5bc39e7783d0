/*
 * Holds one credit-deduction record returned by the server: its profession and product, the
 * uploaded proof file (host, path and name), its audit result, and the member and organization it
 * concerns. Every field is a string except creditDeduction, which is typed Object so it accepts
 * whatever value the response carries.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all twenty-five fields, so
 * a field added here gets accessors with no further code.
 */
@Data
public class CreditDetailResponseBean {

    /**
     * 最后一次更新
     */
    private String lastModify;
    /**
     * 更新人
     */
    private String updater;
    /**
     * 创建人
     */
    private String creator;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 是否删除
     */
    private String isDeleted;
    /**
     * 主键ID
     */
    private String id;
    /**
     * 工种编码
     */
    private String professionCode;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 工种名称
     */
    private String professionName;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 学时抵扣
     */
    private String periodDeduction;
    /**
     * 学分抵扣
     */
    private Object creditDeduction;
    /**
     * 文件域名
     */
    private String host;
    /**
     * 文件路径
     */
    private String fileUrl;
    /**
     * 文件名
     */
    private String fileName;
    /**
     * 上传时间
     */
    private String uploadTime;
    /**
     * 审核时间
     */
    private String auditTime;
    /**
     * 审核意见
     */
    private String auditOpinion;
    /**
     * 审核人ID
     */
    private String auditId;
    /**
     * 审核人姓名
     */
    private String auditName;
    /**
     * 审核状态
     */
    private String auditStatus;
    /**
     * 用户ID
     */
    private String memberId;
    /**
     * 学员姓名
     */
    private String userName;
    /**
     * 组织机构ID
     */
    private String organizationId;
    /**
     * 模块编码
     */
    private String moduleCode;
}
