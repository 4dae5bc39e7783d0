/*
 * Holds a course catalog learning response: the learner's most recent learn record and a list of
 * catalog chapters, each with its exams and playable sections. Lombok generates the accessors, so
 * the only hand-written logic is how a chapter's completion is derived. A chapter asks each of its
 * sections, and each section decides from its own learn record's status. Section and exam entries
 * share the same nested metadata type.
 */
package com.quarania.android.jxjy.entity.response;

import java.util.List;

import lombok.Data;

@Data
public class CourseLearnCatalogResponseBean {

    /**
     * The most recent learn record. Its ids (course, chapter, section) are kept as strings, so
     * matching it to a catalog entry is a string comparison.
     */
    private RecentLearnDTO recentLearn;
    private List<CatalogsDTO> catalogs;

    @Data
    public static class RecentLearnDTO {
        /**
         * Fields typed Object hold whatever the deserializer produces, so callers must check the
         * runtime type before casting.
         */
        private Object lastModify;
        private Object updater;
        private Object creator;
        private String createTime;
        private Object isDeleted;
        private String learnRecordId;
        private Object memberId;
        private String userName;
        private String orderNo;
        private String productCode;
        private String professionCode;
        private String professionName;
        private String courseId;
        private String chapterId;
        private String sectionId;
        private String sectionName;
        private String organizationId;
        private String learnStatus;
        private Object examStatus;
        /**
         * Lengths, counts and times in this record are strings, so callers parse them before doing
         * arithmetic.
         */
        private String timeLength;
        private String timeDisplay;
        private String lastPlayTime;
        private String courseType;
        private String contentType;
        private String required;
        private Object credit;
        private String period;
        private String sectionCount;
        private String videoCount;
        private String examCount;
        private Object haveExam;
        private String finishedTime;
        private Object creditRequired;
        private Object creditElective;
        private Object periodRequired;
        private Object periodElective;
        private String isMaster;
        private String compositeKeys;
    }

    @Data
    public static class CatalogsDTO {
        private String videoCount;
        private String period;
        private List<ExamsDTO> exams;
        private String sn;
        private String title;
        /**
         * Boxed Boolean, so it can be null, and unboxing it straight into a boolean would throw.
         */
        private Boolean locked;
        private String examCount;
        private List<SectionsDTO> sections;
        private String required;

        /**
         * Returns true when sections is null or empty, so such a chapter counts as finished.
         * Otherwise it stops at the first unfinished section. For example, with sections
         * [finished, no record] it returns false on the second one. Exams are never consulted.
         */
        public boolean isLearnFinished() {
            if (sections == null) {
                return true;
            }
            for (SectionsDTO section : sections) {
                if (!section.isLearnFinished()) {
                    return false;
                }
            }
            return true;
        }

        @Data
        public static class ExamsDTO {
            private String raId;
            private String masterCabpid;
            private String masterTitle;
            private String masterCatalogTitle;
            private String masterCatalogSn;
            private String masterCategory;
            private String slaveTitle;
            private String slaveCabpid;
            private String slaveCategory;
            private Object masterCover;
            private String seqNo;
            private SlaveInfoDTO slaveInfo;
            /**
             * This record lives on the exam entry, but the chapter's completion check ignores it,
             * so an exam's status never changes that result.
             */
            private CourseLearnRecord courseLearnRecord;
        }

        @Data
        public static class SectionsDTO {
            private String masterCabpid;
            private String masterTitle;
            private String masterCatalogTitle;
            private String masterCatalogSn;
            private String masterCategory;
            private String slaveTitle;
            private String slaveCabpid;
            private String slaveCategory;
            private String resourceid;
            private String fileId;
            private String mediaName;
            private Object resoureceName;
            private String subAppId;
            private Object supAppName;
            private String fileType;
            private String cabpId;
            private String coverUrl;
            private String duration;
            private String academicProbation;
            private String canAcademic;
            private String userAuthorityEnums;
            private TencentSignDtoDTO tencentSignDto;
            private SlaveInfoDTO slaveInfo;
            private CourseLearnRecord courseLearnRecord;

            // A section counts as finished once its learn record has status "YXW"
            public boolean isLearnFinished() {
                // A section with no learn record is unfinished, which also keeps its whole chapter
                // unfinished.
                if (courseLearnRecord == null) {
                    return false;
                }
                // Calling equalsIgnoreCase on the constant means a null status yields false rather
                // than an exception, and a lowercase status value matches too.
                return "YXW".equalsIgnoreCase(courseLearnRecord.getLearnStatus());
            }
        }
    }

    /**
     * Signature fields attached to a section, all kept as plain strings.
     */
    @Data
    public static class TencentSignDtoDTO {
        private String sign;
        private String filename;
        private String time;
        private String exper;
    }

    /**
     * Metadata shared by exam and section entries. With capitalized field names, Lombok generates
     * accessors such as getFrameWidth and getFile. Sizes and durations are strings, so callers
     * parse them.
     */
    @Data
    public static class SlaveInfoDTO {
        private String cabpid;
        private String FrameWidth;
        private String Authors;
        private String CreateDate;
        private String Language;
        private String Required;
        private String Subtitles;
        private String TotalTime;
        private String ETitle;
        private String Script;
        private String FrameRate;
        private String ObjectUser;
        private String Belongto;
        private String Abstract;
        private String WordPositions;
        private String ClassHours;
        private String Title;
        private String FrameHeight;
        private String FinishDate;
        private String RightsHolder;
        private String UnPassReason;
        private String Brife;
        private String MainClass;
        private String FileType;
        private String Content;
        private String LastEdit;
        private String File;
        private String FileSize;
    }
}
