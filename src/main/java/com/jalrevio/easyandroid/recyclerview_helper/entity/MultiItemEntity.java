/*
 * Lets a list that has more than one layout ask each data item which layout type it uses.
 */
package com.jalrevio.easyandroid.recyclerview_helper.entity;

/**
 * 多布局列表的数据项：getItemType() 决定该项使用哪个布局。
 */
public interface MultiItemEntity {

    int getItemType();
}
