package com.jalrevio.easyandroid.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jalrevio.easyandroid.http.EasyHttp;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 一次请求的执行：在 Schedulers.io() 上访问网络，回调切回主线程。作为 Disposable 返回给调用者，
 * dispose 后取消网络请求且不再回调结果
 */
abstract class HttpTask implements Disposable, Runnable {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once, by whichever comes first: the result delivery on the main thread or dispose().
     */
    private final AtomicBoolean mFinished = new AtomicBoolean();
    private volatile Call mCall;
    private volatile Disposable mWorker;
    private volatile Disposable mLifecycle;

    /**
     * 主线程上，请求发出前
     */
    abstract void onStartOnMain();

    /**
     * 主线程上，请求在结果送达前被取消
     */
    abstract void onCancelOnMain();

    /**
     * Calls onStartOnMain (at once when on the main thread), binds to the provider's lifecycle when
     * one is given, then schedules run() on the io scheduler.
     */
    final Disposable start(LifecycleProvider<?> provider) {
        runOnMain(this::onStartOnMain);
        if (provider != null) {
            // The transformer ends the never-ending stream when the screen reaches its end event
            // (destroyed); either ending cancels the request.
            mLifecycle = Observable.never()
                    .compose(provider.bindToLifecycle())
                    .subscribe(ignored -> {
                    }, error -> dispose(), this::dispose);
        }
        if (!mFinished.get()) {
            mWorker = Schedulers.io().scheduleDirect(this);
        }
        return this;
    }

    /**
     * 在工作线程上执行 OkHttp 请求，dispose 会取消它
     */
    final Response executeCall(Request request) throws IOException {
        Call call = EasyHttp.getInstance().getOkHttpClient().newCall(request);
        mCall = call;
        if (mFinished.get()) {
            call.cancel();
        }
        return call.execute();
    }

    final boolean isFinished() {
        return mFinished.get();
    }

    /**
     * Posts the final delivery to the main thread. It is skipped when the task was disposed before
     * it ran.
     */
    final void finish(Runnable delivery) {
        mMainHandler.post(() -> {
            if (!mFinished.compareAndSet(false, true)) {
                return;
            }
            disposeLifecycle();
            delivery.run();
        });
    }

    /**
     * Posts an intermediate callback (e.g. progress) to the main thread, skipped once finished.
     */
    final void post(Runnable runnable) {
        mMainHandler.post(() -> {
            if (!mFinished.get()) {
                runnable.run();
            }
        });
    }

    final void log(String message) {
        EasyHttp easyHttp = EasyHttp.getInstance();
        if (easyHttp.isDebug()) {
            Log.d(easyHttp.getLogTag(), message);
        }
    }

    @Override
    public void dispose() {
        if (!mFinished.compareAndSet(false, true)) {
            return;
        }
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
        Disposable worker = mWorker;
        if (worker != null) {
            worker.dispose();
        }
        disposeLifecycle();
        runOnMain(this::onCancelOnMain);
    }

    @Override
    public boolean isDisposed() {
        return mFinished.get();
    }

    private void disposeLifecycle() {
        Disposable lifecycle = mLifecycle;
        if (lifecycle != null) {
            lifecycle.dispose();
        }
    }

    private void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
