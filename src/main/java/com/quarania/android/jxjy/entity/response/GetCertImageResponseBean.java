/*
 * Holds a certificate image path and an optional host, and builds a displayable address from them.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import com.quarania.android.jxjy.util.MyServerFormatUtil;

import lombok.Data;

@Data
public class GetCertImageResponseBean {
    private String img;
    private String host;

    /**
     * 拼出可显示的图片地址：有域名时直接拼接，否则交给服务端格式工具补全
     */
    public String getUIUrl() {
        // Returns null when there is no image, so callers must check before loading.
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        if (!TextUtils.isEmpty(host)) {
            // No slash is inserted, so host or img must supply it.
            return host + img;
        }
        return MyServerFormatUtil.getFullFileUlr(img);
    }
}
