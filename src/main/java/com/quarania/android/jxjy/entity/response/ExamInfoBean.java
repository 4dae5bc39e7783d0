/*
 * Carries one exam record from the server: its order, product, profession, course, chapter and
 * section, the account taking it, its status and its score. Every value, the score included, is
 * kept as a string, so callers must parse it before doing arithmetic.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * Lombok generates accessors, equals, hashCode and toString for these thirteen fields.
 */
@Data
public class ExamInfoBean {
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 工种code
     */
    private String professionCode;
    /**
     * 考试状态
     */
    private String examStatus;
    /**
     * 小节id
     */
    private String sectionId;
    /**
     * 帐号
     */
    private String userName;
    /**
     * 企业 网校id
     */
    private String organizationId;
    /**
     * 成绩
     */
    private String score;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 生成时间
     */
    private String createTime;
    /**
     * 章节id
     */
    private String chapterId;
    /**
     * 工种名称
     */
    private String professionName;
    /**
     * 考试id,（主键id）
     */
    private String examId;
    /**
     * 课程Id
     */
    private String courseId;
}
