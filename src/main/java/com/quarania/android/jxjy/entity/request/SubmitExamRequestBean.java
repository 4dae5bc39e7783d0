/*
 * Models an exam submission made of chapter, course and paper identifiers plus a nested answer
 * sheet. The judge and single-selection answers are lists of question-id and user-answer pairs,
 * and the other answer kinds default to empty arrays.
 */
package com.quarania.android.jxjy.entity.request;

import java.util.List;

public class SubmitExamRequestBean {
    public String chapterId;
    public String content;
    public String courseId;
    public String examPaperId;
    public String isMaster;
    public String orderNo;
    public String productCode;
    public String professionCode;
    public String sectionId;
    public String userName;
    public PaperSubmitBean paperSubmitDto;

    public static class PaperSubmitBean {
        /**
         * These answer arrays start empty rather than null, while judge and singleSelection stay
         * null until they are assigned.
         */
        public String[] cases = new String[0];
        public String[] completions = new String[0];
        public String[] multipleSelection = new String[0];
        public String[] saq = new String[0];
        public String exercisesId;
        public String masterId;
        public String productCode;
        public String readType = "Product";
        public String residueTime = "0";
        public String submitStatus = "submit";
        public List<SectionItemBean> judge;
        public List<SectionItemBean> singleSelection;
    }

    public static class SectionItemBean {
        public String queCabpid;
        public String userAnswer;
    }
}
