/*
 * Loads the major list for a course type and hands it to the view after dropping entries whose
 * type code is empty or ends in one of four suffixes. The session token is formatted into the URL.
 * The app's module code and the full type code derived from the caller's course type go as query
 * parameters. The reply is filtered in place inside the success callback, so the view gets the
 * trimmed list, or null when the reply holds none.
 */
package com.quarania.android.jxjy.presenter;

import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.constants.ServerConstants;
import com.quarania.android.jxjy.entity.response.MajorItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IAddMajorView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.GetRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AddMajorPresenter extends MVPPresenter<IAddMajorView> {

    public AddMajorPresenter(IAddMajorView view) {
        super(view);
    }

    public void refreshList(String courseTypeCode) {
        String url = MessageFormat.format(ApiPathConstants.MAJOR_ALL_LIST_FORMAT_SIZE1, MyApplication.getInstance().getToken());

        GetRequest req = EasyHttp.get(url)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .params("typeCode", ServerConstants.getFullTypeCode(courseTypeCode))
                ;

        req.execute(new MyHttpCallBack<List<MajorItemBean>>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<List<MajorItemBean>> result) {
                // May be null; the null check below then skips filtering and null goes straight to
                // the view.
                List<MajorItemBean> majorList = result.getIncludeNull();

                // 过滤掉类型码为空或以_ZH、_JJ、_FG、_GL结尾的专业
                if (majorList != null) {
                    // Matches are gathered here and removed after the loop, because removing from
                    // majorList inside the for-each loop would throw
                    // ConcurrentModificationException.
                    List<MajorItemBean> removeLastList = new ArrayList<>();

                    for (MajorItemBean majorBean : majorList) {
                        String typeCode = majorBean.getTypeCode();

                        // Only the end of the string is compared: "A_ZH" and "" are dropped, while
                        // "A_ZHX" is kept.
                        if (TextUtils.isEmpty(typeCode) || typeCode.endsWith("_ZH") || typeCode.endsWith("_JJ")
                                || typeCode.endsWith("_FG") || typeCode.endsWith("_GL")) {
                            removeLastList.add(majorBean);
                        }
                    }

                    majorList.removeAll(removeLastList);
                }


                getView().showCourseList(majorList);
            }
        }, getLifecycleProvider());
    }
}
