/*
 * Generic paged-list response that carries status text, the total, a page count and one page of
 * rows of type T. The helper methods check whether rows are present and work out the page position
 * from the pages string.
 */
package com.quarania.android.jxjy.entity;

import com.jalrevio.easyandroid.dw.util.MathUtil;

import java.util.List;

import lombok.Data;

/**
 * 描述：列表分页数据
 */
@Data
public class HttpPageRowListResponseBean<T>{

    /**
     * msg : success
     * total : 71
     * rows : [{...}]
     * pages : 8
     * code : 0
     */

    private String msg;
    private String total;
    private List<T> rows;
    private String pages;
    private String code;

    public String getMsg() {
        return msg;
    }

    public String getTotal() {
        return total;
    }

    public List<T> getRows() {
        return rows;
    }

    public String getPages() {
        return pages;
    }

    public String getCode() {
        return code;
    }

    public boolean isEmptyList() {
        return rows == null || rows.isEmpty();
    }

    public boolean isNotEmptyList() {
        return rows != null && rows.size() > 0;
    }

    /**
     * True only when the pages string, converted by MathUtil.getIntegerNumber, equals 1.
     */
    public boolean isFirstPage() {
        return 1 == MathUtil.getIntegerNumber(getPages());
    }

    /**
     * True when rows is null or holds fewer items than the converted pages value; with pages "8"
     * and 20 rows, 20 < 8 fails and the result is false.
     */
    public boolean isLastPage() {
        return rows == null || rows.size() < MathUtil.getIntegerNumber(getPages());
    }
}
