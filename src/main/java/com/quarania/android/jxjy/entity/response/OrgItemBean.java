/*
 * Describes an organisation and derives two display values from its fields: a city name and a sort
 * key taken from the code.
 */
package com.quarania.android.jxjy.entity.response;

import android.text.TextUtils;

import lombok.Data;

/*
 * 功能描述:机构属性实体类
 */
@Data
public class OrgItemBean {
    private String title;
    private String abbreviation;
    private String code;
    private String id;

    public OrgItemBean() {
    }

    public String getCityName() {
        if (!TextUtils.isEmpty(abbreviation))
            return abbreviation;

        if (TextUtils.isEmpty(title))
            return "--";

        // A title such as 江苏二建 yields 江苏, the text before the first 二建.
        if (title.contains("二建"))
            return title.substring(0, title.indexOf("二建"));

        return title;
    }

    public OrgItemBean(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getPinYin() {
        // Returns the part after the last hyphen, so a-b-c gives c; a null or empty code gives 0.
        if (TextUtils.isEmpty(code))
            return "0";
        else if (code.contains("-"))
            return code.substring(code.lastIndexOf("-") + 1);

        return code;
    }

}
