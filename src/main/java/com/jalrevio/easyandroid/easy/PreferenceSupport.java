/*
 * Base class for preference entities; commit hands the whole object to EasySharedPreferences.save,
 * which performs the write.
 */
package com.jalrevio.easyandroid.easy;

/**
 * SharedPreferences实体基类：子类的public实例字段（含嵌套Bean）由EasySharedPreferences读写，
 * 文件名由@PreferenceRename指定
 */
public abstract class PreferenceSupport {

    public PreferenceSupport() {
    }

    /**
     * 把当前所有public字段同步写入SharedPreferences
     */
    public void commit() {
        EasySharedPreferences.save(this);
    }
}
