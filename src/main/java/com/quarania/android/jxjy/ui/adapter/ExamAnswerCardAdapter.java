/*
 * Draws answer-card cells, each showing its title on a green background once answered and on gray
 * otherwise.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalAnswerCardItem;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class ExamAnswerCardAdapter extends BaseQuickRecyclerViewAdapter<LocalAnswerCardItem> {
    public ExamAnswerCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalAnswerCardItem item) {
        // isAnswerAlready alone picks the background, and the adapter keeps no selection state.
        holder.setText(R.id.mTitleTextView, item.title)
                .setBackgroundRes(R.id.mTitleTextView, item.isAnswerAlready ? R.drawable.bg_answer_card_item_green : R.drawable.bg_answer_card_item_gray);
    }
}
