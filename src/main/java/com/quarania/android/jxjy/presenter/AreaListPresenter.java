/*
 * Fetches the sub-areas of a region code with a POST request and hands them to the view together
 * with the code that was asked for.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.AreaItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IAreaListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.cache.model.CacheMode;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.http.request.PostRequest;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.util.List;

public class AreaListPresenter extends MVPPresenter<IAreaListView> {

    public AreaListPresenter(IAreaListView view) {
        super(view);
    }

    /**
     * regionCode is final so the callback can pass it back to showAreaList, letting the view match
     * each reply to the region it requested.
     */
    public void refreshList(final String regionCode) {
        String url = ApiPathConstants.AREA_LIST;
        // The cache key includes the region code, so each region has its own entry; region "A1" is
        // cached as "Cache_region_A1". The token travels as a form parameter here instead of being
        // formatted into the URL.
        PostRequest postRequest = EasyHttp.post(url)
                .cacheKey("Cache_region_" + regionCode)
                .cacheMode(CacheMode.FIRSTCACHE)
                .params("regionCode", regionCode)
                .params("token", MyApplication.getInstance().getToken());

        postRequest.execute(new MyHttpCallBack<List<AreaItemBean>>(getView()) {
            @Override
            public void onSuccess(HttpResponseOptional<List<AreaItemBean>> result) {
                getView().showAreaList(regionCode, result.getIncludeNull());
            }
        }, getLifecycleProvider());

    }
}
