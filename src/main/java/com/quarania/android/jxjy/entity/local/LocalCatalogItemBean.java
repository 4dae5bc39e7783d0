/*
 * Row of a course catalog list that mixes chapter headers, sections and exams. mItemType picks one
 * of the three TYPE constants, and the matching DTO field holds that row's data. The two setters
 * write learning state into a section's CourseLearnRecord, and getAuthors reads from whichever of
 * section or exam is set.
 */
package com.quarania.android.jxjy.entity.local;

import com.quarania.android.jxjy.entity.response.CourseLearnCatalogResponseBean;
import com.quarania.android.jxjy.entity.response.CourseLearnRecord;
import com.jalrevio.easyandroid.recyclerview_helper.entity.MultiItemEntity;

/**
 * 目录列表项
 */
public class LocalCatalogItemBean implements MultiItemEntity {
    public static final int TYPE_PARENT = 1;
    public static final int TYPE_CHILD = 2;
    public static final int TYPE_EXAM = 3;

    /**
     * getItemType returns this value unchanged; the TYPE constants above are the values defined
     * for it.
     */
    public int mItemType;

    public CourseLearnCatalogResponseBean.CatalogsDTO parentCatalog;
    public CourseLearnCatalogResponseBean.CatalogsDTO.ExamsDTO examCatalog;
    public CourseLearnCatalogResponseBean.CatalogsDTO.SectionsDTO childCatalog;

    @Override
    public int getItemType() {
        return mItemType;
    }


    public void setCourseLearnRecordStatus(String learnStatus) {
        // Only section rows carry a learning record; for any other row the call does nothing.
        if (childCatalog == null) {
            return;
        }
        CourseLearnRecord learnRecord = childCatalog.getCourseLearnRecord();
        // Creates and attaches a record when none exists, so the status is kept even on a section
        // that had no record.
        if (learnRecord == null) {
            learnRecord = new CourseLearnRecord();
            childCatalog.setCourseLearnRecord(learnRecord);
        }
        learnRecord.setLearnStatus(learnStatus);
    }

    public void setVideoPlayProgress(String timeDisplay) {
        if (childCatalog == null) {
            return;
        }
        CourseLearnRecord learnRecord = childCatalog.getCourseLearnRecord();

        // Uses the same lazy creation as setCourseLearnRecordStatus, so either setter may run
        // first.
        if (learnRecord == null) {
            learnRecord = new CourseLearnRecord();
            childCatalog.setCourseLearnRecord(learnRecord);

        }
        learnRecord.setTimeDisplay(timeDisplay);

    }

    public String getAuthors() {
        // Section data wins over exam data; when slaveInfo is present, its authors value is
        // returned as is, even if that value is null.
        if (childCatalog != null && childCatalog.getSlaveInfo() != null) {
            return childCatalog.getSlaveInfo().getAuthors();
        }

        if (examCatalog != null && examCatalog.getSlaveInfo() != null) {
            return examCatalog.getSlaveInfo().getAuthors();
        }

        // Fallback label used when neither the section nor the exam has slaveInfo.
        return "未知";
    }

}
