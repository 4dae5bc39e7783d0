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
        // Returns null whenever img is empty, even if host is set.
        if (TextUtils.isEmpty(img)) {
            return null;
        }
        // Joined as-is, with no slash inserted between host and img.
        if (!TextUtils.isEmpty(host)) {
            return host + img;
        }
        return MyServerFormatUtil.getFullFileUlr(img);
    }
}
