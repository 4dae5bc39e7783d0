/*
 * Node of a category tree: each item has an id and a title, and childList holds items of the same
 * type, nested to any depth.
 */
package com.quarania.android.jxjy.entity.common;

import java.util.List;

public class CategoryItemBean {

    /**
     * category_id : 1313dasffa
     * title : 体系1
     * childList : [{"category_id":"13242dasffa","title":"子题系1","childList":[]}]
     */
    public String category_id;
    public String title;
    public List<CategoryItemBean> childList;

}
