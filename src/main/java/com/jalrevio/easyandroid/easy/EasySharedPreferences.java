/*
 * Persists the public instance fields of a PreferenceSupport entity, one Gson JSON string per
 * field, in a private SharedPreferences file. The file is named by @PreferenceRename or else by
 * the class's full name. load builds a fresh entity and fills each field that has a stored string.
 * save writes every field, removes the key for null values, and commits synchronously. Both depend
 * on BaseApplication.onCreate having run.
 */
package com.jalrevio.easyandroid.easy;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalrevio.easyandroid.BaseApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 把PreferenceSupport实体的public实例字段以JSON（Gson）保存在SharedPreferences中，键为字段名
 */
public final class EasySharedPreferences {

    private static final Gson GSON = new Gson();

    private EasySharedPreferences() {
    }

    /**
     * 新建实体并读入上次commit()保存的值
     *
     * @return 实体；Application尚未创建或实体无法实例化时为null
     */
    public static <T extends PreferenceSupport> T load(Class<T> cls) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return null;
        }
        T entity;
        try {
            // Needs an accessible no-arg constructor; otherwise the exception leads to a null
            // result.
            entity = cls.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
        SharedPreferences sp = getSharedPreferences(context, cls);
        for (Field field : getPersistentFields(cls)) {
            try {
                String json = sp.getString(field.getName(), null);
                if (json == null) {
                    continue;
                }
                Object value = GSON.fromJson(json, field.getGenericType());
                // A stored "null" parses to null, and a primitive field then keeps its default,
                // since setting null on it would throw.
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(entity, value);
                }
            } catch (Exception e) {
                // 类型变化等导致的旧数据无法读取时保留默认值
            }
        }
        return entity;
    }

    static void save(PreferenceSupport entity) {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Class<?> cls = entity.getClass();
        SharedPreferences.Editor editor = getSharedPreferences(context, cls).edit();
        for (Field field : getPersistentFields(cls)) {
            try {
                Object value = field.get(entity);
                if (value == null) {
                    editor.remove(field.getName());
                } else {
                    editor.putString(field.getName(), GSON.toJson(value, field.getGenericType()));
                }
            } catch (Exception e) {
                // 无法序列化的字段不保存
            }
        }
        // commit() writes on the calling thread and returns only when the write has finished.
        editor.commit();
    }

    private static SharedPreferences getSharedPreferences(Context context, Class<?> cls) {
        PreferenceRename rename = cls.getAnnotation(PreferenceRename.class);
        // Without @PreferenceRename, renaming or moving the class changes the file name, so
        // earlier values are no longer found.
        String name = rename != null ? rename.value() : cls.getName();
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * public、非static、非final、非transient的字段（含父类的）
     */
    private static List<Field> getPersistentFields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // getFields() returns public fields only, inherited ones included.
        for (Field field : cls.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || Modifier.isTransient(modifiers)) {
                continue;
            }
            fields.add(field);
        }
        return fields;
    }
}
