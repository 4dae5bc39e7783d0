/*
 * Holds one home book or article entry from a response, with accessors generated by Lombok's
 * @Data.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import com.quarania.android.jxjy.http.HttpHostUtil;

import lombok.Data;

@Data
public class HomeBookInfoBean {
    private String title;
    private String abstractStr;
    private String subTitle;
    private String introTitle;
    private String author;
    private String source;
    private String sourceUrl;
    private String attr;
    private String thumbImg;
    private String mediumImg;
    private String largeImg;
    private String adPic;
    private String host;
    private String url;
    private String content;
    private String pubDate;

    /**
     * Uses the first non-empty value of url and sourceUrl, and otherwise the default root URL from
     * HttpHostUtil. Unlike the banner bean, host is never put in front of the link.
     */
    public String getUIUrl() {
        if (!TextUtils.isEmpty(url)) {
            return url;
        }

        if (!TextUtils.isEmpty(sourceUrl)) {
            return sourceUrl;
        }

        return HttpHostUtil.getDefaultRootUrl();
    }
}
