package com.jalrevio.easyandroid.http.callback;

import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * GET/POST 请求回调的公共基类，所有方法都在主线程调用。
 * 顺序：onStart → onCompleted → onSuccess 或 onError；请求在回答前被取消时只调用 onCancel。
 *
 * @param <T> 服务器 data 的类型，Gson 按它解析
 */
public abstract class CallBack<T> {

    /**
     * 请求发出前
     */
    public void onStart() {
    }

    /**
     * 回答到达后、onSuccess/onError 之前
     */
    public void onCompleted() {
    }

    /**
     * 请求在回答到达前被取消（dispose 或页面销毁），之后不会再有回调
     */
    public void onCancel() {
    }

    public abstract void onSuccess(HttpResponseOptional<T> response);

    public abstract void onError(ApiException e);

    /**
     * The type argument written on the (usually anonymous) subclass, e.g. List&lt;TeacherBean&gt; for
     * new MyHttpCallBack&lt;List&lt;TeacherBean&gt;&gt;(view) {...}. Walks up the superclasses until it
     * meets a concrete argument; Object when none is written.
     */
    public Type getType() {
        Class<?> clazz = getClass();
        while (clazz != null && clazz != CallBack.class) {
            Type superType = clazz.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (!(argument instanceof TypeVariable)) {
                    return argument;
                }
            }
            clazz = clazz.getSuperclass();
        }
        return Object.class;
    }
}
