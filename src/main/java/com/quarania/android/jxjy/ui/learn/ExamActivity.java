/*
 * Runs a timed exam made of single-choice and true/false questions. initPage() asks the presenter
 * to load the paper described by the cached exam pager data, and the presenter answers through
 * showExamExercisesInfo(), which merges both sections into one list, indexes it by resource id,
 * starts a 10-minute countdown and shows the first question. Previous/next clicks and the
 * answer-card result move currentSectionIndex, and showQuestions() clamps that index and renders
 * the question. Option clicks record an option position for each merged question index. On
 * submission, getAnswerList2Submit() maps those positions back to option keys section by section.
 * On success, onSubmitExamSuccess() posts an EventBus event and closes the screen.
 */
package com.quarania.android.jxjy.ui.learn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.LocalExamPagerData;
import com.quarania.android.jxjy.entity.request.SubmitExamRequestBean;
import com.quarania.android.jxjy.entity.response.ExamExercisesInfoBean;
import com.quarania.android.jxjy.presenter.ExamPresenter;
import com.quarania.android.jxjy.presenter.view.IExamView;
import com.quarania.android.jxjy.ui.adapter.ExamSingleSelectListAdapter;
import com.quarania.android.jxjy.util.MyTimerUtil;
import com.quarania.android.jxjy.weigit.CountDownView;
import com.quarania.android.jxjy.weigit.OnTimerEndListener;
import com.jalrevio.easyandroid.dw.util.JsonUtils;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.weigit.dialog_default.DialogType;
import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;
import com.jalrevio.easyandroid.weigit.dialog_default.interfaces.OnDialogClickListener;
import com.jalrevio.easyandroid.weigit.recyclerview_swip.widget.DefaultItemDecoration;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 开始考试-界面
 */
public class ExamActivity extends BaseMVPActivity implements IExamView {
    /**
     * Request code for the answer-card screen, matched in onActivityResult().
     */
    private final int REQUEST_CHECK4ANSWER_CARD = 0;
    /**
     * The presenter reports back through this view's showExamExercisesInfo() and
     * onSubmitExamSuccess() callbacks.
     */
    private final ExamPresenter mExamPresenter = new ExamPresenter(this);
    /**
     * One adapter serves every question; showQuestions() swaps its data for each question.
     */
    private final ExamSingleSelectListAdapter singleSelectListAdapter = new ExamSingleSelectListAdapter(R.layout.item_exam_sections_item);
    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mAnswerCardTextView)
    TextView /*答题卡*/ mAnswerCardTextView;
    @BindView(R.id.mTopBarView)
    RelativeLayout mTopBarView;
    @BindView(R.id.mPreTextView)
    TextView /*上一题*/ mPreTextView;
    @BindView(R.id.mNextTextView)
    TextView /*下一题*/ mNextTextView;
    @BindView(R.id.mSubmitTextView)
    TextView /*交卷*/ mSubmitTextView;
    @BindView(R.id.mExamTitleTextView)
    TextView /*标题*/ mExamTitleTextView;
    @BindView(R.id.mCountDownView)
    CountDownView mCountDownView;
    @BindView(R.id.mQuestionsTextView)
    TextView /*问题*/ mQuestionsTextView;
    @BindView(R.id.mSelectionRecyclerView)
    RecyclerView mSelectionRecyclerView;
    @BindView(R.id.mIndexTextView)
    TextView mIndexTextView;
    @BindView(R.id.mTotalTextView)
    TextView mTotalTextView;
    /**
     * 题目数量
     */
    private int questionsCount;
    /**
     * 当前正在回答的问题索引
     */
    private int currentSectionIndex;
    /**
     * The loaded paper, kept for submission: it is serialized whole into the request content, and
     * its sections supply the questions to answer.
     */
    private ExamExercisesInfoBean examExercisesInfoBean;

    /**
     * key: 问题索引;
     * value: 选项索引
     */
    private final HashMap<Integer, Integer> mCurrentAnswerIndexMap = new HashMap<>();

    /**
     * key: 问题id;
     * value: mAllQuestions's index
     */
    private final HashMap<String, Integer> mAllQuestionsIndexMap = new HashMap<>();

    /**
     * 合并后的所有问题
     */
    final List<ExamExercisesInfoBean.QuestionsDTO> mAllQuestions = new ArrayList<>();

    /**
     * 获取标题栏
     *
     * @return 标题栏实体类
     */
    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    /**
     * Only the answer-card result is handled. Its index extra chooses the question to jump to.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result leaves the current question unchanged.
        if (null == data || Activity.RESULT_OK != resultCode) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CHECK4ANSWER_CARD: {
                // Defaults to -1 when the extra is absent, which means no jump.
                int tempIndex = data.getIntExtra("key_index_int", -1);
                if (-1 == tempIndex) {
                    break;
                }
                // The index is not range-checked here; showQuestions() clamps it into the list
                // bounds.
                currentSectionIndex = tempIndex;
                showQuestions();
                break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Loading starts from the cached exam pager data, and the result arrives later through
        // showExamExercisesInfo().
        mExamPresenter.refreshExamExercisesInfo(MyApplication.getInstance().getSpCacheEntity().examPagerData);

        mSelectionRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mSelectionRecyclerView.addItemDecoration(new DefaultItemDecoration(0, 0, getResources().getDimensionPixelOffset(R.dimen.general_item_margin_middle)));
        mSelectionRecyclerView.setAdapter(singleSelectListAdapter);
        // Each click stores the option position under the current merged question index. A later
        // click replaces the earlier choice, so there is one answer per question, and the answer
        // survives navigation between questions.
        singleSelectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                singleSelectListAdapter.setSelectedIndex(position);
                mCurrentAnswerIndexMap.put(currentSectionIndex, position);
            }
        });
    }

    @Override
    public void showExamExercisesInfo(ExamExercisesInfoBean examExercisesInfoBean) {
        // The index and the merged list are reset before the null check, so a null paper leaves no
        // questions. It returns before the timer starts or any question is shown.
        currentSectionIndex = 0;
        this.examExercisesInfoBean = examExercisesInfoBean;
        mAllQuestions.clear();

        if (null == examExercisesInfoBean) {
            return;
        }

        mExamTitleTextView.setText(examExercisesInfoBean.getTitle());

        // The timer utility and the countdown share one start timestamp. 600000 ms gives a
        // 10-minute exam.
        final long time = System.currentTimeMillis();
        MyTimerUtil.startTimer(time);
        mCountDownView.setStopTime(time, time + 600000L/*考试时长*/);
        mCountDownView.setOnTimerEndListener(new OnTimerEndListener() {
            @Override
            public void onTimerEnd() {
                // The listener removes itself first, so the end of the countdown opens the
                // forced-submit dialog only once.
                mCountDownView.setOnTimerEndListener(null);
                showSubmitDialog(true);
            }
        });

        // Single-choice questions come first and true/false questions follow. For example, with 5
        // single-choice and 3 true/false questions, the true/false ones take merged indexes 5 to
        // 7. The answer map keys rely on this order.
        ExamExercisesInfoBean.SingleSelectionDTO singleSelection = examExercisesInfoBean.getSingleSelection();
        if (null != singleSelection && null != singleSelection.getQuestions()) {
            mAllQuestions.addAll(singleSelection.getQuestions());
        }
        ExamExercisesInfoBean.SingleSelectionDTO judge = examExercisesInfoBean.getJudge();
        if (null != judge && null != judge.getQuestions()) {
            mAllQuestions.addAll(judge.getQuestions());
        }

        // A null question keeps its slot in the list but gets no index entry. If two questions
        // share a resource id, the later index wins.
        for (int i = 0; i < mAllQuestions.size(); i++) {
            ExamExercisesInfoBean.QuestionsDTO question = mAllQuestions.get(i);
            if (null == question) {
                continue;
            }
            mAllQuestionsIndexMap.put(question.getResourceId(), i);
        }
        // currentSectionIndex was reset to 0 above, so the first question is shown.
        showQuestions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer started in showExamExercisesInfo().
        MyTimerUtil.stopTimer();
    }

    @Override
    public void onSubmitExamSuccess(String msg) {
        // The dialog cannot be cancelled, so the event is posted and the screen closes only
        // through the confirm button.
        new MyAppDialog(this)
                .setDialogType(DialogType.STANDART)
                .setTitle(getString(R.string.submitSuccess))
                .setMessage(msg)
                .setPositive(getString(R.string.common_confirm), new OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClicked(MyAppDialog dialog) {
                        EventBus.getDefault().post(new EventMessageBean<>(EventMessageBean.CODE_EXAM_SUBMIT_SUCCESS));
                        ExamActivity.this.finish();
                    }
                })
                .isCancelable(false)
                .show();
    }

    @OnClick(R.id.mAnswerCardTextView)
    public void showAnswerCard() {
        // Passes the question count and the answer map so that the card can show which questions
        // are answered; the chosen question comes back in onActivityResult().
        readyGoForResult(ExamAnswerCardActivity.class, REQUEST_CHECK4ANSWER_CARD,
                ExamAnswerCardActivity.buildBundle(questionsCount, mCurrentAnswerIndexMap));
    }

    @OnClick(R.id.mPreTextView)
    public void preQuestion() {
        // The index may drop to -1 here; showQuestions() clamps it back to 0.
        --currentSectionIndex;
        showQuestions();
    }

    @OnClick(R.id.mNextTextView)
    public void nextQuestion() {
        ++currentSectionIndex;
        showQuestions();
    }

    /**
     * 交卷
     */
    @OnClick(R.id.mSubmitTextView)
    public void submitExam() {
        // With no questions loaded, no dialog is shown.
        if (questionsCount <= 0) {
            return;
        }
        showSubmitDialog(false);
    }

    /**
     * 显示提交交卷弹窗
     *
     * @param isForceSubmit 是否强制提交试卷,考试时间结束后的自动交卷
     */
    private void showSubmitDialog(boolean isForceSubmit) {
        // A forced submit, after time runs out, cannot be cancelled by tapping outside and warns
        // that cancelling discards the score. A normal submit compares the answered count with the
        // total: with 10 questions and 7 answered, the dialog asks about unfinished questions.
        new MyAppDialog(this)
                .setDialogType(DialogType.STANDART)
                .isCancelable(!isForceSubmit)
                .setTitle(isForceSubmit ? "考试结束" : "提交试卷")
                .setMessage(isForceSubmit ? "考试时间已到，请提交试卷。如果取消则不保存本次考试成绩！" :
                        mCurrentAnswerIndexMap.size() < questionsCount ? "未做完试题，确定提交试卷吗？" : "确定提交试卷吗？")
                .setPositive(getString(R.string.common_confirm), new OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClicked(MyAppDialog dialog) {
                        // The cached pager data is read again at confirm time. If it or the paper
                        // is missing, nothing is sent.
                        LocalExamPagerData spExamPagerData = MyApplication.getInstance().getSpCacheEntity().examPagerData;
                        if (null == spExamPagerData || null == examExercisesInfoBean) {
                            return;
                        }

                        SubmitExamRequestBean request = new SubmitExamRequestBean();
                        request.chapterId = spExamPagerData.chapterId;
                        // The whole paper travels as JSON in content, while the chosen answers go
                        // separately in paperSubmitDto.
                        request.content = JsonUtils.toJson(examExercisesInfoBean);
                        request.courseId = spExamPagerData.courseId;
                        request.examPaperId = examExercisesInfoBean.getExercisesId();
                        request.isMaster = spExamPagerData.isMaster;
                        request.orderNo = spExamPagerData.orderNo;
                        request.productCode = spExamPagerData.productCode;
                        request.professionCode = spExamPagerData.professionCode;
                        request.sectionId = spExamPagerData.sectionId;
                        request.userName = spExamPagerData.userName;
                        request.paperSubmitDto = new SubmitExamRequestBean.PaperSubmitBean();
                        request.paperSubmitDto.exercisesId = examExercisesInfoBean.getExercisesId();
                        request.paperSubmitDto.masterId = spExamPagerData.courseId;
                        request.paperSubmitDto.productCode = spExamPagerData.productCode;
                        // Each section's answers are built separately. A null section leaves its
                        // answer list unset in the request.
                        ExamExercisesInfoBean.SingleSelectionDTO singleSelection = examExercisesInfoBean.getSingleSelection();
                        if (null != singleSelection) {
                            request.paperSubmitDto.singleSelection = getAnswerList2Submit(singleSelection.getQuestions());
                        }
                        ExamExercisesInfoBean.SingleSelectionDTO judge = examExercisesInfoBean.getJudge();
                        if (null != judge) {
                            request.paperSubmitDto.judge = getAnswerList2Submit(judge.getQuestions());
                        }

                        // 提交试卷
                        mExamPresenter.submitExamInfo(request);
                    }
                }).setNegative(getString(R.string.dialog_cancel), new OnDialogClickListener() {
                    @Override
                    public void onDialogButtonClicked(MyAppDialog dialog) {
                        // Cancelling a forced submit closes the exam without submitting.
                        // Cancelling a normal submit does nothing here, so the exam continues.
                        if (isForceSubmit) {
                            finish();
                        }
                    }
                }).show();
    }

    /**
     * Turns recorded option positions into submission items for one section. Each question is
     * found in the merged list by its resource id, the chosen position is read for that merged
     * index, and the option key at that position is paired with the question's cabpid. Example: a
     * true/false question at merged index 6 with position 1 recorded yields items[1]'s key. Null
     * questions, unindexed or unanswered questions, and positions out of range are skipped. A null
     * list or an empty answer map gives an empty list.
     */
    private List<SubmitExamRequestBean.SectionItemBean> getAnswerList2Submit(List<ExamExercisesInfoBean.QuestionsDTO> data) {
        final List<SubmitExamRequestBean.SectionItemBean> ret = new ArrayList<>();
        if (null == data
                || mCurrentAnswerIndexMap.isEmpty()) {
            return ret;
        }

        for (int i = 0; i < data.size(); i++) {
            ExamExercisesInfoBean.QuestionsDTO questionsDTO = data.get(i);
            if (null == questionsDTO) {
                continue;
            }

            // 当前问题在全部问题中的位置
            Integer questionIndex = mAllQuestionsIndexMap.get(questionsDTO.getResourceId());
            // Questions never indexed, such as those the merged list did not receive, are skipped.
            if (null == questionIndex) {
                continue;
            }

            // 当前问题在全部问题中的位置在用户选择答案的位置
            Integer answerIndex = mCurrentAnswerIndexMap.get(questionIndex);
            if (null == answerIndex
                    || 0 > answerIndex) {// 未做答
                continue;
            }

            final List<ExamExercisesInfoBean.QuestionsDTO.ItemsDTO> options = questionsDTO.getItems();
            if (null == options
                    || answerIndex >= options.size()) {// 当前问题没有该选项
                continue;
            }
            final ExamExercisesInfoBean.QuestionsDTO.ItemsDTO option = options.get(answerIndex);
            if (null == option) {// 未找到选择答案
                continue;
            }

            // One item per answered question, kept in section order.
            SubmitExamRequestBean.SectionItemBean item = new SubmitExamRequestBean.SectionItemBean();
            item.userAnswer = option.getKey();
            item.queCabpid = questionsDTO.getCabpid();
            ret.add(item);
        }

        return ret;
    }

    /**
     * 根据currentSectionIndex显示当前问题
     */
    private void showQuestions() {
        // currentSectionIndex 范围要正确
        questionsCount = mAllQuestions.size();
        // Clamps the index into range. With no questions, min gives -1 and max then raises it to
        // 0.
        currentSectionIndex = Math.min(questionsCount - 1, currentSectionIndex);
        currentSectionIndex = Math.max(0, currentSectionIndex);

        // Previous is disabled on the first question and Next on the last. With no questions, both
        // are disabled, because 0 >= 0 holds and 0 < -1 does not.
        if (0 >= currentSectionIndex) {
            mPreTextView.setTextColor(getResources().getColor(R.color.text_999));
            mPreTextView.setEnabled(false);
        } else {
            mPreTextView.setEnabled(true);
            mPreTextView.setTextColor(getResources().getColor(R.color.text_666));
        }
        if (currentSectionIndex < questionsCount - 1) {
            mNextTextView.setEnabled(true);
            mNextTextView.setTextColor(getResources().getColor(R.color.text_666));
        } else {
            mNextTextView.setEnabled(false);
            mNextTextView.setTextColor(getResources().getColor(R.color.text_999));
        }

        // The counter is 1-based: for example, "3" and "/10". It shows 0/0 when there are no
        // questions.
        mIndexTextView.setText(String.valueOf(questionsCount > 0 ? (currentSectionIndex + 1) : 0));
        mTotalTextView.setText("/");
        mTotalTextView.append(String.valueOf(questionsCount));

        // The question is null when the list is empty or its slot holds null; the screen then
        // clears its options and text.
        ExamExercisesInfoBean.QuestionsDTO question = questionsCount > 0 ? mAllQuestions.get(currentSectionIndex) : null;
        if (null == question) {
            singleSelectListAdapter.clearList();
            mQuestionsTextView.setText(null);
        } else {
            singleSelectListAdapter.setNewData(question.getItems());
            // Restores the option chosen earlier for this question, if there is one.
            Integer tempIndex = mCurrentAnswerIndexMap.get(currentSectionIndex);
            if (null != tempIndex) {
                singleSelectListAdapter.setSelectedIndex(tempIndex);
            }
            mQuestionsTextView.setText(question.getQuestions());
        }
    }
}
