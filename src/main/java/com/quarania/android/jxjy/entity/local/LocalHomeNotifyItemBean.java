/*
 * Local cache of two home-page notice items, each held in its own field.
 */
package com.quarania.android.jxjy.entity.local;

import com.quarania.android.jxjy.entity.response.HomeNotifyItemBean;

//本地缓存的主页通知数据
public class LocalHomeNotifyItemBean {
    public HomeNotifyItemBean itemBean1;
    public HomeNotifyItemBean itemBean2;
}
