/*
 * Marks notices as read by posting a noticeIds map as the body, with the token in the path. On
 * success it shows the response message in a toast and notifies the view.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IMark2ReadView;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.ProgressDialogCallBack;
import com.jalrevio.easyandroid.http.callback.ProgressDialogDefault;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class Mark2ReadNoticeTab2Presenter extends MVPPresenter<IMark2ReadView> {

    public Mark2ReadNoticeTab2Presenter(IMark2ReadView iMark2ReadView) {
        super(iMark2ReadView);
    }

    /**
     * noticeIds is sent unchanged as a single string value.
     */
    public void mark2Read(String noticeIds) {

        // The id is wrapped in a one-entry map, so the body carries a noticeIds field, unlike the
        // message variant, which puts its id in the path.
        Map<String, String> params = new HashMap<>();
        params.put("noticeIds", noticeIds);
        EasyHttp.post(MessageFormat.format(ApiPathConstants.READ_NOTICE_TAB2_FORMAT_SIZE1, MyApplication.getInstance().getToken()))
                .upObject(params)
                .execute(new ProgressDialogCallBack<Object>(new ProgressDialogDefault(getActivity())) {
                    @Override
                    public void onSuccess(HttpResponseOptional<Object> t) {
                        EasyToast.getDEFAULT().show(t.getMessage());
                        getView().onMark2ReadSuccess();
                    }
                }, getLifecycleProvider());
    }
}
