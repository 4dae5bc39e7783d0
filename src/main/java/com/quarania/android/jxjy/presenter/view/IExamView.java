/*
 * Two view callbacks for an exam screen: one receives the question data as ExamExercisesInfoBean,
 * the other a message string after a successful submission.
 */
package com.quarania.android.jxjy.presenter.view;

import com.quarania.android.jxjy.entity.response.ExamExercisesInfoBean;
import com.jalrevio.easyandroid.mvp.MVPView;

public interface IExamView extends MVPView {

    /**
     * 提交考试成功
     * @param message
     */
    void onSubmitExamSuccess(String message);

    /**
     * 展示考题信息
     * @param result
     */
    void showExamExercisesInfo(ExamExercisesInfoBean result);

}
