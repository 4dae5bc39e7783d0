package com.quarania.android.jxjy.entity.local;

/**
 * 描述：评论的总评分
 */
public class LocalCourseCommentTotalInfoBean {

    public float score;//分数
    /**
     * Held as display text, not a number.
     */
    public String countInfo;//人数
}
