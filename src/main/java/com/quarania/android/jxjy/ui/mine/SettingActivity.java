/*
 * Runs the settings page. It shows the app version, opens the password, account-removal and
 * version-check actions, and logs the user out. The login-only rows are shown or hidden by
 * refreshLoginStatus(), which runs at start-up, after a logout tap, and whenever a login-success
 * event arrives on the EventBus. The bus subscription is opened in initPage and closed in
 * onDestroy, and a logout event closes the page.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.presenter.AppVersionPresenter;
import com.quarania.android.jxjy.presenter.view.IAppVersionView;
import com.jalrevio.easyandroid.dw.util.AppTools;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *   desc   : 设置界面
 * </pre>
 */
public class SettingActivity extends BaseMVPActivity implements IAppVersionView {

    @BindView(R.id.mCommonTitleBar)
    CommonTitleBar mCommonTitleBar;
    @BindView(R.id.mModifyPasswordTextView)
    TextView mModifyPasswordTextView;
    @BindView(R.id.mVersionTextView)
    TextView mVersionTextView;
    @BindView(R.id.mLogoutTextView)
    TextView mLogoutTextView;
    @BindView(R.id.mLoginInfoRootView)
    View mLoginInfoRootView;
    private final AppVersionPresenter mAppVersionPresenter = new AppVersionPresenter(this);


    @Override
    public CommonTitleBar getCommonTitleBar() {
        return mCommonTitleBar;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Registration happens before the first refresh, so a login that finishes while this page
        // is open still updates it.
        EventBus.getDefault().register(this);
        // The version name from AppTools is shown with a leading "v".
        mVersionTextView.setText("v" + AppTools.getVersionName(this));
        refreshLoginStatus();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initPage; without it the bus would keep
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean message) {
        // Events are delivered on the main thread, so views can be touched directly; any other
        // code is ignored.
        switch (message.code) {
            case EventMessageBean.CODE_LOGIN_SUCCESS:
                refreshLoginStatus();
                break;
            case EventMessageBean.CODE_LOGOUT:
                onBackPressed();
                break;
        }
    }

    @OnClick(R.id.mModifyPasswordTextView)
    public void modifyPassword() {
        readyGo(ModifyPasswordActivity.class);
    }

    @OnClick(R.id.mUnRegisterTextView)
    public void unRegister() {
        readyGo(UnregisterActivity.class);
    }

    @OnClick(R.id.mCheckVersionRow)
    public void checkVersion() {
        mAppVersionPresenter.checkAppVersion();
    }

    @OnClick(R.id.mLogoutTextView)
    public void logout() {
        // The app-level logout runs first so that isAlreadyLogin() already reports false when the
        // rows are refreshed, just before the page closes.
        MyApplication.getInstance().logout();
        refreshLoginStatus();
        onBackPressed();
    }

    /**
     * 刷新登录状态
     */
    private void refreshLoginStatus() {
        // Logged in shows the logout, change-password and login-info views; otherwise all three
        // are hidden with GONE, so they take no space in the layout.
        if (MyApplication.getInstance().isAlreadyLogin()) {
            mLogoutTextView.setVisibility(View.VISIBLE);
            mModifyPasswordTextView.setVisibility(View.VISIBLE);
            mLoginInfoRootView.setVisibility(View.VISIBLE);
            return;
        }
        mModifyPasswordTextView.setVisibility(View.GONE);
        mLogoutTextView.setVisibility(View.GONE);
        mLoginInfoRootView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }
}
