/*
 * Supplies one tab's title and its two icon resource ids, which CommonTabLayout reads again on
 * every selection update.
 */
package com.jalrevio.easyandroid.weigit.tablayout.listener;

/**
 * 一个带图标的Tab：标题、选中图标、未选中图标
 */
public interface CustomTabEntity {
    String getTabTitle();

    /**
     * @return 选中时的图标资源id，0表示无图标
     */
    int getTabSelectedIcon();

    /**
     * @return 未选中时的图标资源id，0表示无图标
     */
    int getTabUnselectedIcon();
}
