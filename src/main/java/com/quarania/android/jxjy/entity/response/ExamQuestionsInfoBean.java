/*
 * Holds an exam paper's details as a plain data holder, with Lombok's @Data generating the
 * getters, setters, equals, hashCode and toString. The paper carries six question sections of
 * identical shape. Each section holds a list of QuestionsDTO, and each question holds its options
 * as a list of ItemsDTO.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 试卷信息
 **/
@Data
public class ExamQuestionsInfoBean {

    private String exercisesId;
    private String cabpid;
    /**
     * Fields typed as Object can hold any value, so readers must check the runtime type before
     * casting.
     */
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
    /**
     * Time and score are kept as text, so any arithmetic on them must first parse them and handle
     * null or non-numeric values.
     */
    private String totalTime;
    private String totalScore;
    private Object scores;
    /**
     * The six section fields have the same members but distinct types, so code that walks every
     * section needs a separate branch for each type, and any section may be null.
     */
    private SingleSelectionDTO singleSelection;
    private MultipleSelectionDTO multipleSelection;
    private CasesDTO cases;
    private CompletionsDTO completions;
    private SaqDTO saq;
    private JudgeDTO judge;
    private String residueTime;
    private String nature;
    private String addTime;
    private String updateTime;
    private Object addUser;
    private Object updateUser;

    @NoArgsConstructor
    @Data
    public static class SingleSelectionDTO {
        private List<QuestionsDTO> questions;
        /**
         * fraction and questionsNumber are also strings, not numbers.
         */
        private String fraction;
        private String questionsNumber;
    }

    @NoArgsConstructor
    @Data
    public static class MultipleSelectionDTO {
        private List<QuestionsDTO> questions;
        private String fraction;
        private String questionsNumber;
    }

    @NoArgsConstructor
    @Data
    public static class CasesDTO {
        private List<QuestionsDTO> questions;
        private String fraction;
        private String questionsNumber;
    }

    @NoArgsConstructor
    @Data
    public static class CompletionsDTO {
        private List<QuestionsDTO> questions;
        private String fraction;
        private String questionsNumber;
    }

    @NoArgsConstructor
    @Data
    public static class SaqDTO {
        private List<QuestionsDTO> questions;
        private String fraction;
        private String questionsNumber;
    }

    @NoArgsConstructor
    @Data
    public static class JudgeDTO {
        private List<QuestionsDTO> questions;
        private String fraction;
        private String questionsNumber;
    }

    @NoArgsConstructor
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
         * answer and userAnswer are untyped, so comparing them needs a type check first.
         */
        private Object answer;
        private Object userAnswer;
        private Object oneScores;
        private Object analysis;
        private Object dataFiles;
        /**
         * Each ItemsDTO pairs an option key with its display text.
         */
        private List<ItemsDTO> items;
    }

    @NoArgsConstructor
    @Data
    public static class ItemsDTO {
        private String key;
        private String text;
    }
}
