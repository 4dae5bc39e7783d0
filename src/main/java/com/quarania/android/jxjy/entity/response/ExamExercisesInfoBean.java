/*
 * Holds an exam exercise as a plain data bean, with Lombok's @Data generating getters, setters,
 * equals, hashCode and toString. Questions are grouped into a single-selection section and a judge
 * section, each with its own question list, and each question carries a list of key/text options.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

/**
 * 考试练习
 */
@Data
public class ExamExercisesInfoBean {
    private String exercisesId;
    private String cabpid;
    private Object belongTo;
    private String title;
    private Object memo;
    private String cover;
    private String author;
    private String typeCode;
    private String typeName;
    private String finishDate;
    private Object marsterName;
    private Object marsterCategory;
    private String totalTime;
    private String totalScore;
    private Object scores;
    private SingleSelectionDTO singleSelection;
    /**
     * Judge questions reuse the single-selection section type, so both sections have the same
     * question list, fraction and count fields.
     */
    private SingleSelectionDTO judge;
    private String residueTime;
    private String nature;
    private String addTime;
    private String updateTime;
    private Object addUser;
    private Object updateUser;
    @Data
    public static class SingleSelectionDTO {
        /**
         * Lombok sets no default here, so the list stays null until it is assigned.
         */
        private List<QuestionsDTO> questions;
        private String fraction;
        private String questionsNumber;
    }
    @Data
    public static class QuestionsDTO {
        private String resourceId;
        private String cabpid;
        private String belongto;
        private String mainClass;
        private String questionsType;
        private String finishDate;
        private String time;
        private String difficult;
        private String questions;
        /**
         * Typed as Object, so callers must check the runtime type before casting.
         */
        private Object answer;
        private Object userAnswer;
        private Object oneScores;
        private Object analysis;
        private Object dataFiles;
        private List<ItemsDTO> items;
        @Data
        public static class ItemsDTO {
            /**
             * One option per entry, pairing its key with its display text.
             */
            private String key;
            private String text;
        }
    }
}
