/*
 * Shows an exam answer card as a six-column grid with one numbered cell per question, marking a
 * cell answered when the passed map has a non-null value for that question's zero-based index. The
 * caller puts the question count and the map into the extras through buildBundle. initPage sets up
 * the grid, fills it from those extras, and then listens for taps. A tap returns the tapped
 * position as the activity result and closes the screen.
 */
package com.quarania.android.jxjy.ui.learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalAnswerCardItem;
import com.quarania.android.jxjy.ui.adapter.ExamAnswerCardAdapter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.picture.decoration.GridSpacingItemDecoration;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Desc 考试答题卡
 */
public class ExamAnswerCardActivity extends BaseMVPActivity {

    /**
     * Filled by ExamAnswerCardActivity_ViewBinding before initPage uses it.
     */
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Extra keys shared by buildBundle and initDatas.
     */
    public static final String KEY_ANSWER_INDEX_MAP = "KEY_ANSWER_INDEX_MAP";
    public static final String KEY_QUESTIONS_COUNT_INT = "KEY_QUESTIONS_COUNT_INT";

    /**
     * Starts empty; initDatas supplies its items.
     */
    private final ExamAnswerCardAdapter mExamAnswerCardAdapter = new ExamAnswerCardAdapter(R.layout.item_exam_answer_card);

    /**
     * Map keys are zero-based question indexes, and any non-null value counts as answered; for
     * example, a count of 3 with map {1: 2} gives cells "1", "2" and "3", with only "2" marked.
     */
    public static Bundle buildBundle(int questionsCount, HashMap<Integer, Integer> answerIndexMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_ANSWER_INDEX_MAP, answerIndexMap);
        bundle.putInt(KEY_QUESTIONS_COUNT_INT, questionsCount);
        return bundle;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_answer_card;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle saveDatas) {

        // The decoration is given the same span count of 6 so the spacing matches the columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(6, getResources().getDimensionPixelOffset(R.dimen.general_item_margin_middle), false));
        mRecyclerView.setAdapter(mExamAnswerCardAdapter);

        initDatas();

        mExamAnswerCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                returnCheckedPosition(position);
            }
        });
    }

    private void initDatas() {
        Intent intent = getIntent();
        // A missing count reads as 0, which leaves the grid empty.
        int questionsCount = intent.getIntExtra(KEY_QUESTIONS_COUNT_INT, 0);
        if (questionsCount <= 0) {
            return;
        }
        Serializable serializableExtra = intent.getSerializableExtra(KEY_ANSWER_INDEX_MAP);
        // instanceof is also false for a missing extra, so the grid stays empty without a map.
        if (!(serializableExtra instanceof HashMap)) {
            return;
        }
        HashMap answerIndexMap = (HashMap) serializableExtra;
        List<LocalAnswerCardItem> data = new ArrayList<>();
        for (int i = 0; i < questionsCount; i++) {
            LocalAnswerCardItem item = new LocalAnswerCardItem();
            // Titles are one-based while the map lookup below uses the zero-based i.
            item.title = String.valueOf(i + 1);
            item.isAnswerAlready = false;
            if (answerIndexMap != null && answerIndexMap.get(i) != null) {
                item.isAnswerAlready = true;
            }
            data.add(item);
        }
        mExamAnswerCardAdapter.setNewData(data);
    }

    /**
     * The position equals the question's zero-based index, because the list holds exactly one item
     * per question, in order.
     */
    public void returnCheckedPosition(int index) {
        Intent intent = getIntent();
        //把被选中的index返回给上一页
        intent.putExtra("key_index_int", index);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
