/*
 * Fetches the shop category list for the current token and hands it to the view. The request
 * carries the token in the path and the app code as a parameter. The callback takes no view, and
 * the presenter's lifecycle provider is passed along with it.
 */
package com.quarania.android.jxjy.presenter;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.response.ShopCategoryItemBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.IShopCategoryListView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpNoViewCallBack;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import java.text.MessageFormat;
import java.util.List;

public class ShopCategoryListPresenter extends MVPPresenter<IShopCategoryListView> {

    public ShopCategoryListPresenter(IShopCategoryListView iView) {
        super(iView);

    }

    public void refreshList() {
        // The single placeholder of the path is filled with the token.
        String url = MessageFormat.format(ApiPathConstants.GET_SHOP_CATEGORY_LIST_FORMAT_SIZE1, MyApplication.getInstance().getToken());
        EasyHttp.<List<ShopCategoryItemBean>>get(url)
                .params("appCode", MyApplication.getInstance().getModuleCode())
                .execute(new MyHttpNoViewCallBack<List<ShopCategoryItemBean>>() {

                    @Override
                    public void onSuccess(HttpResponseOptional<List<ShopCategoryItemBean>> httpResponseOptional) {
                        // getIncludeNull can give null, so showList must accept a null list.
                        getView().showList(httpResponseOptional.getIncludeNull());
                    }
                }, getLifecycleProvider());
    }

}
