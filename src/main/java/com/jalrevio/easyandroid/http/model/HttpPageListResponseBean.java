/*
 * One page of list results parsed by Gson. Only the list and the first and last page flags have
 * getters; the page numbers and counts are parsed but never exposed.
 */
package com.jalrevio.easyandroid.http.model;

import java.util.List;

/**
 * 分页数据，Gson 按字段名解析：
 * {"list":[...],"pageNum":1,"pageSize":10,"total":35,"pages":4,"isFirstPage":true,"isLastPage":false}
 */
public class HttpPageListResponseBean<T> {

    private List<T> list;
    private int pageNum;
    private int pageSize;
    private long total;
    private int pages;
    private boolean isFirstPage;
    private boolean isLastPage;

    /**
     * 当前页的数据，服务器没给时为 null
     */
    public List<T> getList() {
        return list;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isLastPage() {
        return isLastPage;
    }
}
