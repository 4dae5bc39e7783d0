/*
 * A base screen that ties three things to the Activity lifecycle. It publishes each ActivityEvent
 * through a BehaviorSubject, which makes the page a LifecycleProvider for HttpTask. It forwards
 * every lifecycle callback to the presenters from createPresenters through PresenterHook.forEach.
 * It routes the MVPView status calls to MultipleStatusViewHelper, falling back to a toast. On the
 * way up, super runs before the event and the presenters; in onPause, onStop and onDestroy they
 * run before super. onRestart, onRestoreInstanceState, onActivityResult and onSaveInstanceState
 * reach the presenters but publish no event.
 */
package com.jalrevio.easyandroid.mvp.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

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
 * MVP Activity基类
 * onCreate顺序：setContentView(getLayoutId()) -> ButterKnife绑定 -> 标题栏点击监听 -> initPage -> 各Presenter的onCreate；
 * 生命周期转发给createPresenters()返回的Presenter，onDestroy时解绑。不注册EventBus。
 */
public abstract class BaseMVPActivity extends AppCompatActivity
        implements MVPView, IPageMultipleStatusView, LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject keeps the latest event, so a request bound mid-life sees the current state
     * as its starting point.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();
    /**
     * The retry goes through onRetryClick at click time, so a subclass override is honoured.
     */
    private final MultipleStatusViewHelper mStatusViewHelper = new MultipleStatusViewHelper(new Runnable() {
        @Override
        public void run() {
            onRetryClick();
        }
    });
    private MVPPresenter<?>[] mPresenters;
    private Unbinder mUnbinder;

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

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CREATE is published before the layout exists, so requests started in initPage already
        // have a last event and live until DESTROY.
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // inflated layout.
        mUnbinder = ButterKnife.bind(this);

        // Queried after binding, so a subclass can return a ButterKnife-bound title bar here. The
        // default null installs no listener.
        CommonTitleBar titleBar = getCommonTitleBar();
        if (titleBar != null) {
            titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
                @Override
                public void onClicked(View v, int action, String extra) {
                    onTitleBarClicked(v, action, extra);
                }
            });
        }

        initPage(savedInstanceState);

        // Presenters are created only after initPage. Each one is attached to this page before its
        // own onCreate, and the cast to a raw type lets attach take this page whatever the
        // presenter's type argument is.
        mPresenters = createPresenters();
        PresenterHook.forEach(mPresenters, presenter -> {
            ((MVPPresenter) presenter).attach(this);
            presenter.onCreate(savedInstanceState);
        });
    }

    /**
     * 标题栏点击，默认点击左侧返回按钮时返回
     *
     * @param action CommonTitleBar.ACTION_*
     * @param extra  搜索框文字等
     */
    protected void onTitleBarClicked(View v, int action, String extra) {
        // Only the left button is handled by default; every other action is ignored unless a
        // subclass overrides this method.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onStart());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PresenterHook.forEach(mPresenters, presenter -> presenter.onRestart());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onRestoreInstanceState(savedInstanceState));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onResume());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onActivityResult(requestCode, resultCode, data));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onSaveInstanceState(outState));
    }

    @Override
    protected void onPause() {
        // The event and the presenters run before super here, the reverse of onStart and onResume.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onPause());
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        PresenterHook.forEach(mPresenters, presenter -> presenter.onStop());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // DESTROY is published first, so requests bound with bindToLifecycle are cancelled before
        // the presenters get onDestroy and are detached.
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        PresenterHook.forEach(mPresenters, presenter -> {
            presenter.onDestroy();
            presenter.detach();
        });
        // The presenter array and the unbinder are dropped so the finished page holds no
        // references to them. The null check guards against unbinding twice.
        mPresenters = null;
        mStatusViewHelper.release();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }

    //region 页面跳转

    public void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    /**
     * Extras are added only when a bundle is given. The target is started from this Activity's
     * context.
     */
    public void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    public void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }
    //endregion

    //region IPageMultipleStatusView

    /**
     * 多状态视图覆盖的内容View的id，0表示没有（加载中不显示，空/错误以toast提示）
     */
    @Override
    public int getMultipleStatusContentViewId() {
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
     * 点击状态视图的重试按钮，默认重建页面以重新加载数据
     */
    @Override
    public void onRetryClick() {
        // recreate runs onCreate again, so initPage and every presenter's onCreate are called a
        // second time.
        recreate();
    }
    //endregion

    //region MVPView

    @Override
    public void showLoadingView(String massage) {
        // Loading has no toast fallback: when the helper cannot show it, nothing appears.
        mStatusViewHelper.show(getStatusContentView(), MultipleStatusViewHelper.STATE_LOADING, massage);
    }

    @Override
    public void hideLoadingView() {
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
        return this;
    }
    //endregion

    private void showStatusOrToast(int state, String message) {
        // The helper reports whether it could show the state, and when it could not, the same
        // message is toasted.
        if (!mStatusViewHelper.show(getStatusContentView(), state, message)) {
            toastMessage(message);
        }
    }

    /**
     * 每次重新读取id，子类可能随时改变
     */
    private View getStatusContentView() {
        // Returns null while the page is finishing, when the subclass turns status views off, or
        // when the id is 0. Otherwise it returns whatever findViewById finds, which can itself be
        // null.
        if (isFinishing() || !isNeedShowMultipleStatusView()) {
            return null;
        }
        int id = getMultipleStatusContentViewId();
        return id == 0 ? null : findViewById(id);
    }

    //region LifecycleProvider

    @NonNull
    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() hands out a read-only view, so callers cannot push events into the subject.
        return mLifecycleSubject.hide();
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The bound stream ends when the given event is published, whatever the current state.
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The latest event is mapped through ACTIVITY_LIFECYCLE to choose the end event: for
        // example, binding during PAUSE still waits for DESTROY.
        return RxLifecycle.bind(mLifecycleSubject, ACTIVITY_LIFECYCLE);
    }

    /**
     * 某个生命周期事件对应的结束事件：请求一直保留到页面销毁（跳转到其他页面或onPause中发出的请求不会被中途取消）
     */
    private static final Function<ActivityEvent, ActivityEvent> ACTIVITY_LIFECYCLE = new Function<ActivityEvent, ActivityEvent>() {
        @Override
        public ActivityEvent apply(ActivityEvent lastEvent) {
            // Binding once DESTROY is already the last event is rejected with
            // OutsideLifecycleException instead of waiting for an event that will not come.
            if (lastEvent == ActivityEvent.DESTROY) {
                throw new OutsideLifecycleException("Cannot bind to Activity lifecycle when outside of it.");
            }
            return ActivityEvent.DESTROY;
        }
    };
    //endregion
}
