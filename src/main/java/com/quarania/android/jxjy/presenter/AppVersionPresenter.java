/*
 * Starts an app update check by building an update manager bound to the current activity and
 * calling update on it. The check URL, the application's common HTTP headers and a theme colour
 * from resources are all set on the builder before build.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IAppVersionView;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.update_app.UpdateAppManager;
import com.jalrevio.easyandroid.update_app.utils.UpdateAppHttpUtil;

public class AppVersionPresenter extends MVPPresenter<IAppVersionView> {

    public AppVersionPresenter(IAppVersionView view) {
        super(view);
    }

    /**
     * Needs a live activity, because both the theme colour lookup and setActivity go through
     * getActivity().
     */
    public void checkAppVersion() {

        new UpdateAppManager.Builder()
                .setIgnoreDefParams(true)
                .showIgnoreVersion()
                .setThemeColor(getActivity().getResources().getColor(R.color.text_0bb))
                .setActivity(getActivity())
                .setHeaders(MyApplication.getInstance().getCommonHttpHeaders().headersMap)
                .setHttpManager(new UpdateAppHttpUtil())
                .setUpdateUrl(ApiPathConstants.VERSION_CHECK)
                .build()
                .update();

    }

}
