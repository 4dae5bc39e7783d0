/*
 * Main screen with four bottom tabs, each backed by a fragment in a view pager. Tapping a tab
 * moves the pager, and for a user who is not logged in the second and third tabs also open the
 * login screen. On start it may check for an app update and load the profile. While alive it
 * listens on the default EventBus for login and course-payment messages, so registration in
 * initPage and unregistration in onDestroy must stay paired.
 */
package com.quarania.android.jxjy.ui;

import android.os.Bundle;

import butterknife.BindView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.entity.response.HomeMineInfoBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.presenter.AppVersionPresenter;
import com.quarania.android.jxjy.presenter.MinePresenter;
import com.quarania.android.jxjy.presenter.view.IAppVersionView;
import com.quarania.android.jxjy.presenter.view.IHomeMineView;
import com.quarania.android.jxjy.ui.adapter.MyViewPagerAdapter;
import com.quarania.android.jxjy.ui.fragment.HomeFragment;
import com.quarania.android.jxjy.ui.fragment.HomeLearnFragment;
import com.quarania.android.jxjy.ui.fragment.HomeMessageFragment;
import com.quarania.android.jxjy.ui.fragment.MineFragment;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.weigit.CustomViewPagerAddCache;
import com.jalrevio.easyandroid.dw.util.AppTools;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.weigit.tablayout.CommonTabLayout;
import com.jalrevio.easyandroid.weigit.tablayout.SimpleTabEntity;
import com.jalrevio.easyandroid.weigit.tablayout.listener.CustomTabEntity;
import com.jalrevio.easyandroid.weigit.tablayout.listener.OnTabSelectListener;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseMVPActivity implements IAppVersionView, IHomeMineView {
    @BindView(R.id.mViewPager)
    CustomViewPagerAddCache mViewPager;
    @BindView(R.id.mBottomCommonTabLayout)
    CommonTabLayout mBottomCommonTabLayout;

    /**
     * Both presenters get this activity as their view; results arrive through the interface
     * methods at the end.
     */
    private final AppVersionPresenter mAppVersionPresenter = new AppVersionPresenter(this);
    private final MinePresenter mMinePresenter = new MinePresenter(this);

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public CommonTitleBar getCommonTitleBar() {
        return null;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy; without that the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().register(this);
        // The returned flag is handed unchanged to each of the four fragments below.
        boolean blackFont = StatusBarUtils.transparentStatusBar(getWindow());

        // Tab order must match the fragment array order, since a tab's index is used directly as
        // the pager item.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new SimpleTabEntity(getString(R.string.main_tab1Title), R.mipmap.icon_home_tab1_selected, R.mipmap.icon_home_tab1));
        tabEntities.add(new SimpleTabEntity(getString(R.string.main_tab2Title), R.mipmap.icon_home_tab2_selected, R.mipmap.icon_home_tab2));
        tabEntities.add(new SimpleTabEntity(getString(R.string.main_tab3Title), R.mipmap.icon_home_tab3_selected, R.mipmap.icon_home_tab3));
        tabEntities.add(new SimpleTabEntity(getString(R.string.main_tab4Title), R.mipmap.icon_home_tab4_selected, R.mipmap.icon_home_tab4));
        mBottomCommonTabLayout.setTabData(tabEntities);

        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(),
                new BaseMVPFragment[]{HomeFragment.buildIntentData(blackFont), HomeLearnFragment.buildIntentData(blackFont), HomeMessageFragment.buildIntentData(blackFont), MineFragment.buildIntentData(blackFont)});
        mViewPager.setAdapter(adapter);
        mBottomCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The pager moves first, so the chosen page is already shown when the login screen
                // opens on top of it.
                mViewPager.setCurrentItem(position);
                if (MyApplication.getInstance().isAlreadyLogin()) {
                    return;
                }
                //如果没有登录
                if (1 == position || 2 == position) {
                    readyGo(LoginActivity.class);
                    return;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        SPUserEntity spUserEntity = MyApplication.getInstance().getSpUserEntity();
        // Plain numeric comparison: with 4 stored and an installed version code of 5 the check
        // runs; with 5 stored it is skipped until a newer version is installed.
        if (spUserEntity.ignoreNewVersion2Update < AppTools.getVersionCode(this)) {
            mAppVersionPresenter.checkAppVersion();
        }
        // The profile is fetched only when logged in with no cached user info.
        if (spUserEntity.userInfo == null && MyApplication.getInstance().isAlreadyLogin()) {
            mMinePresenter.refreshUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessageBean msg) {
        // A login, made from any screen. The profile is loaded as on start, whichever tabs
        // have been shown.
        if (EventMessageBean.CODE_LOGIN_SUCCESS == msg.code && MyApplication.getInstance().getSpUserEntity().userInfo == null) {
            mMinePresenter.refreshUserInfo();
        }
        // A paid course: switch to the learn tab
        if (EventMessageBean.CODE_PAY_SUCCESS_COURSE == msg.code) {
            // Guards against a message arriving after the view fields have been cleared.
            if (null != mViewPager) {
                // Both pager and tab bar are set, since only tab taps are wired to move the pager,
                // not the other way round.
                mViewPager.setCurrentItem(1);
                mBottomCommonTabLayout.setCurrentTab(1);
            }
        }
    }

    /**
     * Nothing from the profile result is drawn on this screen.
     */
    @Override
    public void showUserInfo2View(UserInfoResponseBean data) {

    }

    @Override
    public void showUserCounterInfo2View(HomeMineInfoBean homeMineInfoBean) {

    }
}
