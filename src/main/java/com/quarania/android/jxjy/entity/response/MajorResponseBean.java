/*
 * Wraps a public, mutable list of MajorItemBean; the field stays null until assigned.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

public class MajorResponseBean {


    public List<MajorItemBean> list;
}
