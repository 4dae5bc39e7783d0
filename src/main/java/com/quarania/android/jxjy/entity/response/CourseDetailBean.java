/*
 * Groups a course's product info, user flags and counters into one Lombok @Data bean; the nested
 * class keeps its counts as unparsed strings.
 */
package com.quarania.android.jxjy.entity.response;

import lombok.Data;

@Data
public class CourseDetailBean {

    private ProductInfoBean productInfo;
    private String userAuthority;
    /**
     * Object-typed fields carry no fixed shape, so callers must inspect or cast them.
     */
    private Object promotion;
    private Object ask;
    private String isCollected;
    private CountProductDtoDTO countProductDto;

    @Data
    public static class CountProductDtoDTO {

        private String collectNum;
        private String browseNum;
        private String buyNum;
        private String readCount;
        private String episodesNum;
        private Object productCode;
    }
}
