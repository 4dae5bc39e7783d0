/*
 * Runtime-retained annotation on a class that names the SharedPreferences file a PreferenceSupport
 * subclass is saved to.
 */
package com.jalrevio.easyandroid.easy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 指定PreferenceSupport子类保存到的SharedPreferences文件名
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PreferenceRename {
    String value();
}
