/*
 * Drives a page's presenters and its RxLifecycle streams from the fragment callbacks. Each
 * callback either pushes a FragmentEvent into a BehaviorSubject, which backs lifecycle(),
 * bindUntilEvent and bindToLifecycle, or forwards to the presenters from createPresenters, and
 * often does both. Those presenters live from each onCreateView until onDestroy. The MVPView
 * status methods go through a MultipleStatusViewHelper, which lays an overlay over the view chosen
 * by getMultipleStatusContentViewId. When no overlay can be placed, empty and error states fall
 * back to a toast. lazyLoad is reached from onResume, setUserVisibleHint and the overlay's retry
 * button, and a flag reset on every view creation tells it whether this is the first load.
 */
package com.jalrevio.easyandroid.mvp.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.mvp.IPageMultipleStatusView;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.MVPView;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.OutsideLifecycleException;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

/**
 * MVP Fragment基类
 * onCreateView顺序：inflate(getLayoutId()) -> ButterKnife绑定 -> 标题栏点击监听 -> initPage -> 各Presenter的onCreate；
 * 每次在ViewPager中变为可见（以及可见状态下onResume）时调用lazyLoad。不注册EventBus。
 */
public abstract class BaseMVPFragment extends Fragment
        implements MVPView, IPageMultipleStatusView, LifecycleProvider<FragmentEvent> {

    /**
     * Holds the latest lifecycle event. A BehaviorSubject replays that event to late subscribers,
     * which lets bindToLifecycle choose an end event from the stage the fragment is in now.
     */
    private final BehaviorSubject<FragmentEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * Created once per fragment instance, so it survives view re-creation. release() only drops
     * its inflated status view. Its retry button removes the overlay first and then calls
     * onRetryClick.
     */
    private final MultipleStatusViewHelper mStatusViewHelper = new MultipleStatusViewHelper(new Runnable() {
        @Override
        public void run() {
            onRetryClick();
        }
    });
    /**
     * Null before the first onCreateView and again after onDestroy. PresenterHook.forEach ignores
     * a null array and null entries, so forwarding at those times does nothing.
     */
    private MVPPresenter<?>[] mPresenters;
    private Unbinder mUnbinder;
    /**
     * onCreateView返回之前getView()为null，这里保存根View
     */
    private View mRootView;
    /**
     * 本次创建View之后是否还没有lazyLoad过
     */
    private boolean mIsFirstLoad = true;

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 初始化页面，在ButterKnife绑定之后、Presenter的onCreate之前调用
     */
    public abstract void initPage(Bundle savedInstanceState);

    /**
     * 需要跟随页面生命周期的Presenter，默认没有
     */
    public MVPPresenter<?>[] createPresenters() {
        return null;
    }

    /**
     * 页面每次对用户可见时调用（ViewPager切换到本页，或本页可见时onResume）
     *
     * @param isFirstLoad 是否本次创建View后的第一次
     */
    protected void lazyLoad(boolean isFirstLoad) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mLifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // onCreateView can run again on the same instance, for example when a back-stack fragment
        // returns. Old bindings and the old status view are dropped first so no references into
        // the previous view tree remain.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        mStatusViewHelper.release();
        // The first lazyLoad after each new view reports true, even if the fragment instance
        // loaded before.
        mIsFirstLoad = true;
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mRootView);

        CommonTitleBar titleBar = getCommonTitleBar();
        if (titleBar != null) {
            titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    onTitleBarClicked(v, action, extra);
                }
            });
        }

        // Presenters for this view are not created until initPage returns, so mPresenters here is
        // still null or holds the previous set.
        initPage(savedInstanceState);

        // Called on every view creation. Each non-null presenter is attached to this fragment and
        // then receives onCreate with the same saved state given to initPage.
        mPresenters = createPresenters();
        PresenterHook.forEach(mPresenters, presenter -> {
            ((MVPPresenter) presenter).attach(this);
            presenter.onCreate(savedInstanceState);
        });
        return mRootView;
    }

    /**
     * 标题栏点击，默认点击左侧返回按钮时宿主Activity返回
     *
     * @param action CommonTitleBar.ACTION_*
     * @param extra  搜索框文字等
     */
    protected void onTitleBarClicked(View v, int action, String extra) {
        // Only the left button has a default action, and only while attached to an activity. Other
        // actions are ignored unless a subclass overrides this method.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON && getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // onViewStateRestored also runs with a null bundle on a fresh creation, so presenters are
        // asked to restore only when real saved state exists.
        if (savedInstanceState != null) {
            PresenterHook.forEach(mPresenters, presenter -> presenter.onRestoreInstanceState(savedInstanceState));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(FragmentEvent.START);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onStart());
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(FragmentEvent.RESUME);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onResume());
        // Also fires on every return from another activity while this page is visible. lazyLoad
        // therefore runs on each return, not just once.
        if (isVisibleToUserNow()) {
            dispatchLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 首次显示时View尚未创建，交给onResume
        if (isVisibleToUser && mRootView != null && isResumed() && isVisibleToUserNow()) {
            dispatchLazyLoad();
        }
    }

    /**
     * 本页及父Fragment在ViewPager中都是当前页
     */
    private boolean isVisibleToUserNow() {
        // Both the ViewPager hint and hide()/show() transactions count. Only the direct parent is
        // checked. For example, a child whose hint is true but whose parent page is off screen
        // gets false.
        if (!getUserVisibleHint() || isHidden()) {
            return false;
        }
        Fragment parent = getParentFragment();
        return parent == null || parent.getUserVisibleHint();
    }

    private void dispatchLazyLoad() {
        // Example: view created and page shown gives lazyLoad(true). Swiping away and back, or
        // resuming, gives lazyLoad(false) until the next onCreateView resets the flag.
        boolean isFirstLoad = mIsFirstLoad;
        mIsFirstLoad = false;
        lazyLoad(isFirstLoad);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to every presenter whatever the request code, so each presenter
        // must filter by its own code.
        PresenterHook.forEach(mPresenters, presenter -> presenter.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onSaveInstanceState(outState));
    }

    @Override
    public void onPause() {
        // Pause, stop and the teardown steps emit and forward before calling super. Start and
        // resume call super first.
        mLifecycleSubject.onNext(FragmentEvent.PAUSE);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onPause());
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleSubject.onNext(FragmentEvent.STOP);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onStop());
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Only the event is emitted here. Presenters and view bindings stay until onDestroy, so
        // presenters outlive the view while the fragment sits on the back stack.
        mLifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLifecycleSubject.onNext(FragmentEvent.DESTROY);
        PresenterHook.forEach(mPresenters, presenter -> {
            // onDestroy runs before detach, so a presenter can still reach this view during its
            // own teardown.
            presenter.onDestroy();
            presenter.detach();
        });
        mPresenters = null;
        mStatusViewHelper.release();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        mLifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    //region 页面跳转

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * Does nothing when the fragment has no activity. A non-null bundle is added to the intent as
     * extras.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
    //endregion

    //region IPageMultipleStatusView

    /**
     * 多状态视图覆盖的内容View的id，0表示没有（加载中不显示，空/错误以toast提示）
     */
    @Override
    public int getMultipleStatusContentViewId() {
        // With 0, getStatusContentView returns null and show() fails. Loading then shows nothing,
        // and empty or error states become toasts.
        return 0;
    }

    @Override
    public boolean isNeedShowMultipleStatusView() {
        return true;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return null;
    }

    /**
     * 点击状态视图的重试按钮，默认按页面重新可见处理（lazyLoad）
     */
    @Override
    public void onRetryClick() {
        // Called after the helper has already removed the overlay.
        lazyLoad(false);
    }
    //endregion

    //region MVPView

    @Override
    public void showLoadingView(String massage) {
        // Unlike the other states, loading has no toast fallback when no overlay can be placed.
        mStatusViewHelper.show(getStatusContentView(), MultipleStatusViewHelper.STATE_LOADING, massage);
    }

    @Override
    public void hideLoadingView() {
        // Leaves an empty or error overlay in place, so hiding loading after a failed request
        // keeps the error visible.
        mStatusViewHelper.hideLoading();
    }

    @Override
    public void showEmptyView(String massage) {
        showStatusOrToast(MultipleStatusViewHelper.STATE_EMPTY, massage);
    }

    @Override
    public void showErrorView(String massage) {
        showStatusOrToast(MultipleStatusViewHelper.STATE_ERROR, massage);
    }

    @Override
    public void showNetworkErrorView(String massage) {
        showStatusOrToast(MultipleStatusViewHelper.STATE_NETWORK_ERROR, massage);
    }

    @Override
    public void toastMessage(String message) {
        EasyToast.getDEFAULT().show(message);
    }

    @Override
    public void toastMessage(int resId) {
        EasyToast.getDEFAULT().show(resId);
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }
    //endregion

    private void showStatusOrToast(int state, String message) {
        // toastMessage gets the message unchanged, so an empty message is not replaced by the
        // default text the overlay would show.
        if (!mStatusViewHelper.show(getStatusContentView(), state, message)) {
            toastMessage(message);
        }
    }

    /**
     * 每次重新读取id，子类可能随时改变；根View本身不能被覆盖（其父布局是ViewPager等容器）
     */
    private View getStatusContentView() {
        // Returns null when the view is gone or the subclass turns overlays off. The helper treats
        // null as "cannot show".
        if (mRootView == null || !isNeedShowMultipleStatusView()) {
            return null;
        }
        int id = getMultipleStatusContentViewId();
        View content = id == 0 ? null : mRootView.findViewById(id);
        // The root itself is rejected because covering it would insert the overlay into the
        // container that holds this fragment.
        return content == mRootView ? null : content;
    }

    //region LifecycleProvider

    @NonNull
    @Override
    public Observable<FragmentEvent> lifecycle() {
        // hide() exposes the events without letting callers push their own.
        return mLifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The end event comes from FRAGMENT_LIFECYCLE applied to the event current at
        // subscription.
        return RxLifecycle.bind(mLifecycleSubject, FRAGMENT_LIFECYCLE);
    }

    /**
     * 某个生命周期事件对应的结束事件：请求一直保留到Fragment销毁（跳转到其他页面或onPause中发出的请求不会被中途取消）
     */
    private static final Function<FragmentEvent, FragmentEvent> FRAGMENT_LIFECYCLE = new Function<FragmentEvent, FragmentEvent>() {
        @Override
        public FragmentEvent apply(FragmentEvent lastEvent) {
            // Example: a stream bound during RESUME or PAUSE completes at DESTROY. One bound after
            // DESTROY completes at DETACH, and binding after DETACH throws.
            switch (lastEvent) {
                case DESTROY:
                    return FragmentEvent.DETACH;
                case DETACH:
                    throw new OutsideLifecycleException("Cannot bind to Fragment lifecycle when outside of it.");
                default:
                    return FragmentEvent.DESTROY;
            }
        }
    };
    //endregion
}
