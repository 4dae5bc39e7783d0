/*
 * Shows the options of one exam question and highlights the option at mCurrentSelectedIndex with a
 * selected frame, a red circle behind its key and red text. setSelectedIndex redraws every option,
 * and setNewData clears the choice so a new question starts with nothing marked.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.ExamExercisesInfoBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

public class ExamSingleSelectListAdapter
        extends BaseQuickRecyclerViewAdapter<ExamExercisesInfoBean.QuestionsDTO.ItemsDTO> {

    /**
     * Starts at 0, so the first option is marked until setNewData runs. After that the value is
     * -1.
     */
    private int mCurrentSelectedIndex = 0;

    public ExamSingleSelectListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectedIndex(int selectedIndex) {
        mCurrentSelectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public ExamExercisesInfoBean.QuestionsDTO.ItemsDTO getSelectedItem() {
        return getItem(mCurrentSelectedIndex);
    }

    @Override
    public void setNewData(List<ExamExercisesInfoBean.QuestionsDTO.ItemsDTO> newData) {
        // -1 equals no layout position, so every option draws unselected.
        mCurrentSelectedIndex = -1;
        super.setNewData(newData);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExamExercisesInfoBean.QuestionsDTO.ItemsDTO item) {
        // Position-based, so equal options are still told apart by their row.
        boolean isSelected = holder.getLayoutPosition() == mCurrentSelectedIndex;
        if (isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.exam_option_item_frame_selected);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.exam_option_item_frame);
        }
        holder.setText(R.id.mQuestionsNoTextView, item.getKey())
                .setText(R.id.mQuestionsTextView, item.getText())
                .setBackgroundRes(R.id.mQuestionsNoTextView,isSelected ? R.drawable.bg_circle_red : R.drawable.bg_circle_gray)
                .setTextResColor(R.id.mQuestionsTextView, isSelected ? R.color.text_red : R.color.text_black);
    }
}
