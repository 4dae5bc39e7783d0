package com.jalrevio.easyandroid.easy;

import android.app.Activity;

/**
 * 权限被永久拒绝（用户选择了不再询问）时的回调
 */
public abstract class PermissionAlwaysDenyNotifier {

    /**
     * @param alwaysDenyPermission 被永久拒绝的权限
     * @param host                 发起请求的Activity
     */
    public abstract void onAlwaysDeny(String[] alwaysDenyPermission, Activity host);
}
