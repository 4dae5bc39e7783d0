/*
 * Fetches the education options list with a single GET whose only input is the token formatted
 * into the URL, and passes the reply to the view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.EducationItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IEducationListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class EducationListPresenter extends MVPPresenter<IEducationListView> {

    public EducationListPresenter(IEducationListView view) {
        super(view);
    }

    public void refreshList() {
        String url = MessageFormat.format(ApiPathConstants.GET_EDUCATION_FORMAT_SIZE1, MyApplication.getInstance().getToken());

        // No query parameters are added; the request is built and executed in one chain and tied
        // to the presenter's lifecycle provider.
        EasyHttp.get(url).execute(new MyHttpCallBack<List<EducationItemBean>>(getView()) {

            @Override
            public void onSuccess(HttpResponseOptional<List<EducationItemBean>> result) {
                // The list is shown as returned, with no filtering or null check.
                getView().showEducationList(result.getIncludeNull());
            }
        }, getLifecycleProvider());

    }
}
