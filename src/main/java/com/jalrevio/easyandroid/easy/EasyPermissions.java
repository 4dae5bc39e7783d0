/*
 * Asks for runtime permissions and reports one Boolean to a Kotlin Function1 callback. request
 * first keeps only the permissions not yet granted, and if none remain the callback gets true at
 * once without any UI. Otherwise a headless RequestFragment is committed to the activity and asks
 * for the missing permissions. Its result goes to onResult, which collects denials, passes
 * never-ask-again ones to alwaysDenyNotifier, and then delivers whether all were granted. Each
 * fragment holds one request and removes itself once its result arrives.
 */
package com.jalrevio.easyandroid.easy;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 运行时权限申请
 * <pre>
 * EasyPermissions.create(perms...).callback(granted -> ...).alwaysDenyNotifier(notifier).request(activity);
 * </pre>
 * 全部授权时回调true，否则false；有权限被永久拒绝（不再询问）时先通知alwaysDenyNotifier。
 * 结果通过一个不可见的Fragment接收，因此activity须为FragmentActivity。
 */
public class EasyPermissions {

    private static final String FRAGMENT_TAG = "EasyPermissions.RequestFragment";
    private static final int REQUEST_CODE = 0x2a1;

    private final String[] permissions;
    /**
     * From Java the lambda must return Unit.INSTANCE, for example granted -> { ...; return
     * Unit.INSTANCE; }.
     */
    private Function1<Boolean, Unit> callback;
    private PermissionAlwaysDenyNotifier alwaysDenyNotifier;

    private EasyPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public static EasyPermissions create(String... permissions) {
        // A null varargs array becomes empty, so request() then delivers true right away.
        return new EasyPermissions(permissions == null ? new String[0] : permissions);
    }

    public EasyPermissions callback(Function1<Boolean, Unit> callback) {
        this.callback = callback;
        return this;
    }

    public EasyPermissions alwaysDenyNotifier(PermissionAlwaysDenyNotifier notifier) {
        this.alwaysDenyNotifier = notifier;
        return this;
    }

    public void request(Activity activity) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            deliver(true);
            return;
        }
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalArgumentException("EasyPermissions needs a FragmentActivity, got " + activity);
        }
        FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // Must be set before the commit, because commitNowAllowingStateLoss runs onCreate
        // synchronously and onCreate removes a fragment whose request is null.
        fragment.request = this;
        fragmentManager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        // The fragment is attached by now, which requestPermissions requires. Only the
        // still-denied permissions are asked for.
        fragment.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
    }

    private void onResult(RequestFragment fragment, String[] requested, int[] grantResults) {
        if (requested.length == 0 || grantResults.length != requested.length) {
            // 申请被中断（如对话框被关闭），按未授权处理
            deliver(false);
            return;
        }
        // May be null if the fragment is already detached. The notifier is then skipped, but the
        // callback still runs.
        Activity activity = fragment.getActivity();
        List<String> denied = new ArrayList<>();
        List<String> alwaysDenied = new ArrayList<>();
        for (int i = 0; i < requested.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(requested[i]);
                // 拒绝后系统不再要求解释，说明用户选择了不再询问
                if (!fragment.shouldShowRequestPermissionRationale(requested[i])) {
                    alwaysDenied.add(requested[i]);
                }
            }
        }
        // The notifier runs before the callback. true is delivered only if every requested
        // permission was granted.
        if (!alwaysDenied.isEmpty() && alwaysDenyNotifier != null && activity != null) {
            alwaysDenyNotifier.onAlwaysDeny(alwaysDenied.toArray(new String[0]), activity);
        }
        deliver(denied.isEmpty());
    }

    private void deliver(boolean granted) {
        if (callback != null) {
            callback.invoke(granted);
        }
    }

    /**
     * 不可见的Fragment，发起申请并接收结果，收到后移除自己
     */
    public static class RequestFragment extends Fragment {

        EasyPermissions request;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (request == null) {
                // 进程被回收后重建，已没有等待结果的请求
                remove();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results for another request code, or arriving after the request was consumed, are
            // ignored.
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            EasyPermissions current = request;
            // Cleared before onResult so that a repeated delivery cannot invoke the callback
            // twice.
            request = null;
            current.onResult(this, permissions, grantResults);
            remove();
        }

        private void remove() {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
