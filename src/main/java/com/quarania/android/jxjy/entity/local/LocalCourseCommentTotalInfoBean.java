/*
 * Overall comment rating: a numeric score plus display text for the number of people who rated.
 */
package com.quarania.android.jxjy.entity.local;

/**
 * 描述：评论的总评分
 */
public class LocalCourseCommentTotalInfoBean {

    public float score;//分数
    public String countInfo;//人数
}
