/*
 * Data holder for learning-statistics totals plus a periodData list; @Data gives both classes
 * Lombok-generated accessors, equals, hashCode and toString.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

/**
 * 学习记录详情-学习统计
 */
@Data
public class LearnStatisticsInfoBean {

    private String periodElective;
    private String periodRequired;
    private String period;
    private Object creditElective;
    private List<PeriodDataDTO> periodData;
    private Object creditRequired;

    /**
     * Each periodData entry keeps its name, itemStyle and value as strings.
     */
    @Data
    public static class PeriodDataDTO {
        private String name;
        private String itemStyle;
        private String value;
    }
}
