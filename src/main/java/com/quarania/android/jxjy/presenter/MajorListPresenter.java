/*
 * Loads the major list for the current module in one request. A missing body or a missing list is
 * passed to the view as null rather than skipped, so every successful response reaches
 * showCourseList exactly once.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.MajorResponseBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMajorListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;

public class MajorListPresenter extends MVPPresenter<IMajorListView> {
    public MajorListPresenter(IMajorListView iMajorListView) {
        super(iMajorListView);
    }

    public void refreshList() {
        // The token goes in the path and appCode goes in as a query parameter. The callback is
        // built with the view, unlike the no-view callbacks used in the course-list and mine
        // presenters.
        EasyHttp.get(MessageFormat.format(ApiPathConstants.MAJOR_LIST_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .execute(new MyHttpCallBack<MajorResponseBean>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<MajorResponseBean> t) {
                        MajorResponseBean myBaseResponseBean = t.getIncludeNull();
                        if (myBaseResponseBean != null && myBaseResponseBean.list != null) {
                            getView().showCourseList(myBaseResponseBean.list);
                        }else{
                            getView().showCourseList(null);
                        }
                    }
                }, getLifecycleProvider());
    }
}
