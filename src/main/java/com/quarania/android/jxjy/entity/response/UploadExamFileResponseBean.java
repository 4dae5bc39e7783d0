/*
 * Carries an uploaded exam file's name and URL, with Lombok-generated accessors.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class UploadExamFileResponseBean {
    private String fileName;
    private String fileUrl;
}
