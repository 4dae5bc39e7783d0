/*
 * Holds one home banner entry and works out the link to open for it: url is preferred over
 * sourceUrl, and host is put in front of relative links.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import lombok.Data;

@Data
public class HomeBannerItemBean {
    private String conId;
    private String masterId;
    private String title;
    private String abstractStr;
    private String subTitle;
    private String introTitle;
    private String author;
    private String source;
    private String sourceUrl;
    private String thumbImg;
    private String mediumImg;
    private String largeImg;
    private String adPic;
    private String url;
    private String host;

    public String getUIUrl() {
        String tempUrl = url;
        if (TextUtils.isEmpty(tempUrl)) {
            tempUrl = sourceUrl;
        }

        if (TextUtils.isEmpty(tempUrl)) {
            return null;
        }

        if (!TextUtils.isEmpty(host) && !tempUrl.startsWith("http://") && !tempUrl.startsWith("https://")) {
            return host + tempUrl;
        }
        return tempUrl;
    }
}
