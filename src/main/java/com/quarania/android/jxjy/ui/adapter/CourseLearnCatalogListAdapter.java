/*
 * Drives a course-learning catalog built from three row kinds of LocalCatalogItemBean: parent
 * chapter rows, child video rows and exam rows, each with a layout registered in the constructor.
 * convert branches on the holder's view type and reads the matching field: parentCatalog,
 * childCatalog or examCatalog. One selected position highlights a video row in red. Learn-record
 * checks hide the mTranView overlay on finished videos and exams, and an exam stays locked until
 * its parent chapter is finished.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalCatalogItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.quarania.android.jxjy.util.MyTimeFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseMultiQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.dw.util.MathUtil;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class CourseLearnCatalogListAdapter extends BaseMultiQuickRecyclerViewAdapter<LocalCatalogItemBean> {

    /**
     * -1 matches no layout position, so no row is highlighted until setCurrentSelectedIndex is
     * called.
     */
    private int mCurrentSelectedIndex = -1;

    public CourseLearnCatalogListAdapter(Context context) {
        super(context);

        addItemType(LocalCatalogItemBean.TYPE_PARENT, R.layout.item_course_learn_catalog_list_parent);
        addItemType(LocalCatalogItemBean.TYPE_CHILD, R.layout.item_course_learn_catalog_list_child);
        addItemType(LocalCatalogItemBean.TYPE_EXAM, R.layout.item_course_learn_catalog_list_exam);

    }

    public LocalCatalogItemBean getCurrentSelectedItem() {
        return getItem(mCurrentSelectedIndex);
    }

    /**
     * The index counts every row, parents and exams included, because convert compares it with the
     * layout position.
     */
    public void setCurrentSelectedIndex(int selectedIndex) {
        mCurrentSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public int getCurrentSelectedIndex() {
        return mCurrentSelectedIndex;
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalCatalogItemBean item) {
        if (holder.getItemViewType() == LocalCatalogItemBean.TYPE_PARENT) {
            holder.setText(R.id.mTitleTextView, item.parentCatalog.getTitle());
        } else if (holder.getItemViewType() == LocalCatalogItemBean.TYPE_CHILD) {
            boolean isLearnFinished = MyServerFormatUtil.isLearnFinish(item.childCatalog.getCourseLearnRecord());

            boolean isSelected = holder.getLayoutPosition() == mCurrentSelectedIndex;

            TextView mTitleTextView = holder.getView(R.id.mTitleTextView);
            mTitleTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(isSelected ? R.mipmap.icon_catalog_video_red : R.mipmap.icon_catalog_video_black, 0, 0, 0);

            // Duration is turned into an integer by MathUtil.getIntegerNumber before it is
            // formatted as a time string. The mTranView overlay is hidden once the record counts
            // as finished.
            holder.setTextResColor(R.id.mTitleTextView, isSelected ? R.color.text_red : R.color.text_black)
                    .setTextResColor(R.id.mTimeTextView, isSelected ? R.color.text_red : R.color.text_black)
                    .setText(R.id.mTitleTextView, item.childCatalog.getSlaveTitle())
                    .setText(R.id.mTimeTextView, MyTimeFormatUtil.getDurationTimeString2(MathUtil.getIntegerNumber(item.childCatalog.getDuration())))
                    .setGone(R.id.mTranView, isLearnFinished);
        } else if (holder.getItemViewType() == LocalCatalogItemBean.TYPE_EXAM) {
            boolean isFinish = MyServerFormatUtil.isLearnFinish(item.examCatalog.getCourseLearnRecord());
            boolean unLocked = false;
            // A missing parentCatalog leaves the exam locked, so the lock icon stays visible.
            if (item.parentCatalog != null && item.parentCatalog.isLearnFinished()) {
                unLocked = true;
            }
            holder.setText(R.id.mTitleTextView, item.examCatalog.getSlaveTitle())
                    .setGone(R.id.mLockImageView, !unLocked)
                    .setGone(R.id.mTranView, isFinish);
        }
    }
}
