package com.quarania.android.jxjy.entity.response;

import java.util.List;

public class MajorResponseBean {


    /**
     * Nothing initialises this here, so it stays null until assigned. Check it before iterating.
     */
    public List<MajorItemBean> list;
}
