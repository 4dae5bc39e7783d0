/*
 * One answer-card entry: a title and whether that question has already been answered.
 */
package com.quarania.android.jxjy.entity.local;

/**
 * 答题卡列表项
 */
public class LocalAnswerCardItem {

    public boolean isAnswerAlready;

    public String title;
}
