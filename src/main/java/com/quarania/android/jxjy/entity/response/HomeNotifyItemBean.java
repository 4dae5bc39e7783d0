/*
 * Holds one home notice entry, with accessors generated by Lombok's @Data.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class HomeNotifyItemBean {
    private String title;
    private String source;
    private String sourceUrl;
    private String pubDate;
}
