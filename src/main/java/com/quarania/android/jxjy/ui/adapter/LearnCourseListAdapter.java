/*
 * Binds each learning course row. Class hours and video count go through localized format strings,
 * and the progress bar and percent text come from the learn rate. A tag shows whether the course
 * is required. The action button's text, background and text color depend on the exam state. The
 * action button and the document view are registered as child click targets for the host screen.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.widget.TextView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.LearnCourseItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.dw.util.MathUtil;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.text.MessageFormat;

public class LearnCourseListAdapter extends BaseQuickRecyclerViewAdapter<LearnCourseItemBean> {
    public LearnCourseListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LearnCourseItemBean item) {
        // These defaults give the plain learn button with white text. The branches below override
        // them for the two exam states.
        int bgResId = R.drawable.btn_common_rectangle;
        int tvResId = R.string.learn;
        int textColorResId = R.color.text_white;
        // JG takes priority over isCanExam: a course with JG status always gets the gray button,
        // even if it could take the exam. The check ignores case, so "jg" matches too.
        if ("JG".equalsIgnoreCase(item.getExamStatus())) {
            //JG 卷面交工后不能再学习
            tvResId = R.string.exam_jg;
            bgResId = R.drawable.btn_gray_rectangle;
            textColorResId = R.color.text_666;
        } else {
            if (item.isCanExam()) {
                //WKS 完成所有学习后参加考试
                bgResId = R.drawable.btn_green_rectangle;
                tvResId = R.string.exam_wks;
            }
        }
        //立即学习 继续学习
        helper.setText(R.id.mTitleTextView, item.getTitle())
                .setText(R.id.mCourseTextView, MessageFormat.format(mContext.getString(R.string.format_classNumber),
                        item.getClassHours()))
                .setText(R.id.mVideoTextView, MessageFormat.format(mContext.getString(R.string.format_videoNumber),
                        item.getNum()))
                .setProgress(R.id.mProgressBar, (int) MathUtil.getDoubleNumber(item.getLearnRate()))
                .setText(R.id.mProgressTextView, item.getLearnRate() + "%")
                .setBackgroundRes(R.id.mLearnTextView, bgResId)
                .setText(R.id.mLearnTextView, tvResId)
                .setTextResColor(R.id.mLearnTextView, textColorResId)
                .addOnClickListener(R.id.mLearnTextView)
                .addOnClickListener(R.id.mFileTextView);//教材电子文档
        //是否必修(yes：是、no：否)
        TextView mTagTextView = helper.getView(R.id.mTagTextView);
        // The check ignores case, so "YES" also marks the course required. Any other value,
        // including null, shows the green not-required tag.
        if ("yes".equalsIgnoreCase(item.getRequired())) {
            mTagTextView.setBackgroundResource(R.drawable.bg_course_tag_red);
            mTagTextView.setText(R.string.required);
        } else {
            mTagTextView.setBackgroundResource(R.drawable.bg_course_tag_green);
            mTagTextView.setText(R.string.not_required);
        }
    }
}
