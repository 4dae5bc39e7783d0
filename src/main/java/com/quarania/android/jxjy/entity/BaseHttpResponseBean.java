package com.quarania.android.jxjy.entity;

import java.io.Serializable;

/**
 * 描述：返回基类
 */
public class BaseHttpResponseBean implements Serializable {

}
