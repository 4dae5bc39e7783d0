/*
 * Fetches the organization list for the current login token with a POST and hands the result to
 * the list view. The request is bound to the presenter's lifecycle provider.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.OrgItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IOrgListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class OrgListPresenter extends MVPPresenter<IOrgListView> {
    public OrgListPresenter(IOrgListView view) {
        super(view);
    }

    /**
     * The token is the only argument of the path pattern and no paging or filter is sent, so every
     * call requests the same list for that token.
     */
    public void refreshList() {
        EasyHttp
                .post(MessageFormat.format(ApiPathConstants.GET_ORG_LIST_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .execute(new MyHttpCallBack<List<OrgItemBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<OrgItemBean>> optional) {
                        // The payload goes to the view directly; this override does not call the
                        // base onSuccess first.
                        getView().showOrgList(optional.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }
}
