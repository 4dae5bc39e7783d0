/*
 * Banner link codes: 0 opens an app page and 1 opens a URL; the course action type also uses 0.
 */
package com.quarania.android.jxjy.constants;

public interface BannerLinkType {
    String APP_ACTION = "0";//APP页面

    String URL_ACTION = "1";//链接

    String ACTION_TYPE_COURSE = "0";//课程页面

}
