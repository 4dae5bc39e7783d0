/*
 * Searches teachers by name page by page and keeps a history of search keywords in the
 * shared-preference cache. The history list lives in the CacheHomeDataBean held by SPCacheEntity.
 * Each change is written back with commit, and the view is then refreshed from the same list. Each
 * new request disposes the one still in flight, so only the latest search reaches the view. A
 * keyword is saved only after its search succeeds, and paging follows the same page-number rules
 * as the plain teacher list.
 */
package com.quarania.android.jxjy.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.entity.local.CacheHomeDataBean;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.request.TeacherListRequestBean;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.http.ApiPathConstants;
import com.quarania.android.jxjy.presenter.view.ITeacherSearchView;
import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.http.callback.MyHttpCallBack;
import com.jalrevio.easyandroid.http.exception.ApiException;
import com.jalrevio.easyandroid.http.model.HttpResponseOptional;
import com.jalrevio.easyandroid.mvp.MVPPresenter;

import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class TeacherSearchPresenter extends MVPPresenter<ITeacherSearchView> {

    private final TeacherListRequestBean requestBean = new TeacherListRequestBean();
    /**
     * Taken once at construction; all history reads and commits go through this instance.
     */
    private final SPCacheEntity cacheEntity = MyApplication.getInstance().getSpCacheEntity();
    /**
     * The request still in flight, or null; sendRequest disposes it before starting another.
     */
    Disposable disposable;

    public TeacherSearchPresenter(ITeacherSearchView iView) {
        super(iView);
    }

    @Override
    public void onCreate(Bundle saveInstance) {
        super.onCreate(saveInstance);

        refreshSearchHistory();
    }

    // 刷新历史搜索关键字
    public void refreshSearchHistory() {
        // The list may be null when nothing has been saved yet, and is passed to the view as it
        // is.
        getView().showSearchHistory(cacheEntity.getCacheHomeDataBean().mTeacherSearchKeywordsList);
    }

    // 删除历史搜索关键字
    public void removeSearchHistory(int position) {
        CacheHomeDataBean cacheHomeDataBean = cacheEntity.getCacheHomeDataBean();

        List<String> mTeacherSearchKeywordsList = cacheHomeDataBean.mTeacherSearchKeywordsList;
        if (mTeacherSearchKeywordsList == null)
            return;

        // position must be a valid index into the shown list, because remove(int) removes by
        // index, not by value.
        mTeacherSearchKeywordsList.remove(position);
        cacheHomeDataBean.mTeacherSearchKeywordsList = mTeacherSearchKeywordsList;
        // commit writes the changed bean back through the cache entity before the view is redrawn
        // from it.
        cacheEntity.commit();

        refreshSearchHistory();
    }

    /**
     * 刷新
     *
     * @param realName 名称
     */
    public void refreshList(String realName) {
        requestBean.pageNo = 1;
        // The name stays in the bean, so load more pages through the same search and saves the
        // same keyword again.
        requestBean.realName = realName;
        sendRequest();
    }

    // 保存关键字
    private void saveKeyword(String name) {
        if (TextUtils.isEmpty(name))
            return;

        CacheHomeDataBean cacheHomeDataBean = cacheEntity.getCacheHomeDataBean();

        List<String> mTeacherSearchKeywordsList = cacheHomeDataBean.mTeacherSearchKeywordsList;
        if (mTeacherSearchKeywordsList == null)
            mTeacherSearchKeywordsList = new ArrayList<>();
        // A repeated keyword is moved to the front instead of being added twice: with [a, b, c],
        // searching b gives [b, a, c].
        for (int i = 0; i < mTeacherSearchKeywordsList.size(); i++) {
            String item = mTeacherSearchKeywordsList.get(i);
            if (!TextUtils.isEmpty(item) && item.equals(name)) {
                mTeacherSearchKeywordsList.remove(name);
                break;
            }
        }

        // The newest keyword goes first; no limit on the list length is applied here.
        mTeacherSearchKeywordsList.add(0, name);
        cacheHomeDataBean.mTeacherSearchKeywordsList = mTeacherSearchKeywordsList;
        cacheEntity.commit();
    }

    /**
     * 加载更多
     */
    public void loadMoreList() {
        requestBean.pageNo += 1;
        sendRequest();
    }

    private void sendRequest() {

        if (disposable != null) {
            // Disposing drops the previous response, so a slow earlier search cannot overwrite the
            // results of a newer one.
            disposable.dispose();
            disposable = null;
        }

        String token = MyApplication.getInstance().getToken();
        disposable = EasyHttp.<List<TeacherBean>>post(MessageFormat.format(ApiPathConstants.GET_TEACHER_LIST_FORMAT_SIZE1, token))
                .upObject(requestBean)
                .execute(new MyHttpCallBack<List<TeacherBean>>(getView()) {
                    @Override
                    public void onSuccess(HttpResponseOptional<List<TeacherBean>> optional) {
                        // Saved on success only, so a failed search leaves the history unchanged.
                        saveKeyword(requestBean.realName);
                        List<TeacherBean> teacherList = optional.getIncludeNull();
                        // As in the plain list, null or fewer than 20 teachers marks the last
                        // page.
                        boolean isLastPage = teacherList == null || teacherList.size() < 20;
                        if (1 == requestBean.pageNo) {
                            getView().onRefreshPageSuccess(teacherList, isLastPage);
                        } else {
                            getView().onLoadMorePageSuccess(teacherList, isLastPage);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // A failed next page is asked for again by the next load more.
                        if (requestBean.pageNo > 1) {
                            requestBean.pageNo--;
                        }
                    }
                }, getLifecycleProvider());
    }

}
