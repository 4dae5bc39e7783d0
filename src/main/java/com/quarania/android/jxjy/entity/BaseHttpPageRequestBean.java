/*
 * Shared paging fields for requests: pageNo starts at 1 and pageSize at 20.
 */
package com.quarania.android.jxjy.entity;

import java.io.Serializable;

/**
 * 描述：分页请求基类
 */
public class BaseHttpPageRequestBean implements Serializable {

    /**
     * pageNo : 1
     * pageSize : 20
     */

    public int pageNo = 1;
    public int pageSize = 20;
}
