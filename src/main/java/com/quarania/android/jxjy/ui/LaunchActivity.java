/*
 * Splash screen. A launch presenter decides where to go and calls back enterApp for the home
 * screen or enterWelcomePage for the intro pages, and each navigation finishes this activity so
 * back does not return to it.
 */
package com.quarania.android.jxjy.ui;

import android.content.Intent;
import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.LaunchPresenter;
import com.quarania.android.jxjy.presenter.view.ILaunchView;
import com.jalrevio.easyandroid.mvp.MVPPresenter;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

public class LaunchActivity extends BaseMVPActivity implements ILaunchView {
    private final LaunchPresenter mLaunchPresenter = new LaunchPresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    public MVPPresenter<?>[] createPresenters() {
        return new LaunchPresenter[]{mLaunchPresenter};
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        StatusBarUtils.transparentStatusBar(getWindow());
    }

    @Override
    public void enterApp() {
        // Home opens only once the splash agreement has been accepted; otherwise the call leaves
        // the splash screen in place.
        if(MyApplication.getInstance().getSpAuthEntity().isHaveAgreementInSplash) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    public void enterWelcomePage() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }
}
