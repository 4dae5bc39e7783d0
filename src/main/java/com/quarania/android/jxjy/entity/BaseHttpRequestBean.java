package com.quarania.android.jxjy.entity;

import java.io.Serializable;

/**
 * 描述：请求基类
 */
public class BaseHttpRequestBean implements Serializable {

}
