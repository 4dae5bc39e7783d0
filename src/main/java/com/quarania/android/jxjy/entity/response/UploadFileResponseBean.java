/*
 * Carries a finished upload's host, URL, untyped size and unit, and file name.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

/**
 * 文件上传成功后的返回数据
 */
@Data
public class UploadFileResponseBean {
    private String host;
    private String url;
    private Object size;
    private Object unit;
    private String fileName;
}
