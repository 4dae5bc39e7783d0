/*
 * Pairs a code with a title; Lombok supplies the accessors.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class EducationItemBean {
    private String code;
    private String title;
}
