/*
 * Shows the user's avatar, nickname and four counters on a personal page, and opens the related
 * screens from its rows. initPage reads the status bar flag from the fragment arguments, pads the
 * content, shows the cached user and subscribes to EventBus. lazyLoad clears the header and, when
 * logged in, asks MinePresenter to reload. The presenter is built with this fragment as its
 * IHomeMineView, whose showUserInfo2View and showUserCounterInfo2View fill the header and
 * counters. Login, profile-update and logout events re-run the same refresh paths. Only the header
 * clicks send a logged-out user to LoginActivity.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.entity.response.HomeMineInfoBean;
import com.quarania.android.jxjy.entity.response.UserInfoResponseBean;
import com.quarania.android.jxjy.http.HttpHostUtil;
import com.quarania.android.jxjy.presenter.MinePresenter;
import com.quarania.android.jxjy.presenter.view.IHomeMineView;
import com.quarania.android.jxjy.ui.HtmlActivity;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.ui.mine.MyCertListActivity;
import com.quarania.android.jxjy.ui.mine.MyLearnListActivity;
import com.quarania.android.jxjy.ui.mine.MyOrderListActivity;
import com.quarania.android.jxjy.ui.mine.SettingActivity;
import com.quarania.android.jxjy.ui.mine.ShareAppActivity;
import com.quarania.android.jxjy.ui.mine.UserInfoActivity;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPFragment;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseMVPFragment implements IHomeMineView {

  /**
   * Created together with the fragment and handed this as its view, so it exists before any views
   * are bound.
   */
  private final MinePresenter mMinePresenter = new MinePresenter(this);
  @BindView(R.id.mUserHeaderContentView)
  ConstraintLayout mUserHeaderContentView;
  @BindView(R.id.mTopBgViewBottomLine)
  View                    mTopBgViewBottomLine;
  @BindView(R.id.mTopBgView)
  View                    mTopBgView;
  @BindView(R.id.mContentRootView)
  View                    mContentRootView;
  @BindView(R.id.mTitleTextView)
  TextView       mTitleTextView;
  @BindView(R.id.mSettingImageButton)
  ImageButton    mSettingImageButton;
  @BindView(R.id.mHeaderImageView)
  ImageView      mHeaderImageView;
  @BindView(R.id.mNickNameTextView)
  TextView       mNickNameTextView;
  @BindView(R.id.mPersonalInfoTextView)
  TextView       mPersonalInfoTextView;
  @BindView(R.id.mOrderCountTextView)
  TextView       mOrderCountTextView;
  @BindView(R.id.mOrderItemView)
  LinearLayout   mOrderItemView;
  @BindView(R.id.mMyCertificateCountTextView)
  TextView       mMyCertificateCountTextView;
  @BindView(R.id.mMyCertificateItemView)
  LinearLayout   mMyCertificateItemView;
  @BindView(R.id.mStudyInfoTextView)
  TextView       mStudyInfoTextView;
  @BindView(R.id.mCourseTimeProveCountTextView)
  TextView       mCourseTimeProveCountTextView;
  @BindView(R.id.mSubCourseTimeCountTextView)
  TextView       mSubCourseTimeCountTextView;
  @BindView(R.id.mRow1TitleTextView)
  TextView       mRow1TitleTextView;
  @BindView(R.id.mRow2TitleTextView)
  TextView       mRow2TitleTextView;
  @BindView(R.id.mRow3TitleTextView)
  TextView       mRow3TitleTextView;
  @BindView(R.id.mRow4TitleTextView)
  TextView       mRow4TitleTextView;
  /**
   * 是否为导航栏沉浸模式
   */
  private boolean isStatusBarTrans;

  /**
   * Arguments go into a Bundle rather than a field so the flag survives the system re-creating the
   * fragment. initPage reads it back with false as the default.
   */
  public static MineFragment buildIntentData(boolean isStatusBarTrans) {
    MineFragment fragment = new MineFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("is_status_bar_trans", isStatusBarTrans);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public void initPage(Bundle nonNullSavedInstanceState) {
    // Without arguments, for example when the fragment was built without buildIntentData,
    // isStatusBarTrans keeps its default of false and no padding is added.
    Bundle arg = getArguments();
    if (arg != null) {
      isStatusBarTrans = arg.getBoolean("is_status_bar_trans", false);
    }

    // When the content is drawn under a transparent status bar, its top padding grows by the
    // status bar height so the header is not covered. For example, a padding of 0 with a bar of 24
    // px becomes 24 px.
    if (isStatusBarTrans) {
      mContentRootView.setPadding(mContentRootView.getPaddingLeft(), mContentRootView.getPaddingTop() + MyApplication.getInstance().getStatusBarHeight(),
          mContentRootView.getPaddingRight(), mContentRootView.getPaddingBottom());
    }

    // The header is filled from the locally saved user first, so something shows before any
    // network refresh.
    refreshUserInfoFromCache();

    // Registered only after the views are set up, because the handlers write to them. It is paired
    // with the unregister in onDestroyView, since EventBus throws if the same subscriber is
    // registered twice and this runs again for each new view.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread because every branch writes to views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(EventMessageBean eventMessageBean) {
    // Login and profile updates fetch fresh data. Logout only re-reads the cache: a null cached
    // user goes through clearUserInfo, which shows the login prompt if isAlreadyLogin now reports
    // false. Other codes are ignored.
    switch (eventMessageBean.code) {
      case EventMessageBean.CODE_LOGIN_SUCCESS:
      case EventMessageBean.CODE_UPDATE_USER_INFO_SUCCESS:
        refreshUserInfo();
        break;
      case EventMessageBean.CODE_LOGOUT:
        refreshUserInfoFromCache();
        break;
    }
  }

  /**
   * The refresh runs before the activity check, so data still loads when no activity is attached.
   * Only the red status bar and its light mode are skipped in that case.
   */
  @Override
  protected void lazyLoad(boolean isFirstLoad) {
    super.lazyLoad(isFirstLoad);

    refreshUserInfo();

    if (getActivity() == null) {
      return;
    }
    StatusBarUtils.setStatusBarColor(getActivity().getWindow(), getResources().getColor(R.color.bg_red), 0);
    StatusBarUtils.setLightMode(getActivity().getWindow());
  }

  /**
   * Clearing first replaces the old values with placeholders. A logged-out user therefore sees the
   * login prompt and "--" counters, and no request is made.
   */
  private void refreshUserInfo() {
    clearUserInfo();

    if (MyApplication.getInstance().isAlreadyLogin()) {
      mMinePresenter.refreshUserInfo();
    }
  }

  /**
   * The avatar, nickname and info text share one handler. checkLogin returns true after it has
   * already opened LoginActivity, so the method stops there.
   */
  @OnClick({R.id.mHeaderImageView, R.id.mNickNameTextView, R.id.mPersonalInfoTextView})
  public void showUserInfo() {
    if (checkLogin()) {
      return;
    }

    readyGo(UserInfoActivity.class);
  }

  /**
   * These shortcuts open their lists without checkLogin, unlike the header.
   */
  @OnClick(R.id.mOrderItemView)
  public void showMyOrderList() {
    readyGo(MyOrderListActivity.class);
  }

  @OnClick(R.id.mMyCertificateItemView)
  public void showMyCertList() {
    readyGo(MyCertListActivity.class);
  }

  @OnClick(R.id.mCourseTimeProveItemView)
  public void showMyLearnList() {
    readyGo(MyLearnListActivity.class);
  }

  @OnClick(R.id.mSettingImageButton)
  public void setting() {
    readyGo(SettingActivity.class);
  }

  /**
   * Four of the five rows open HtmlActivity with the row's own title and a page under the default
   * root URL; row 2 opens ShareAppActivity instead. Row 5 reads its title from the clicked view
   * because this class has no field for it.
   */
  @OnClick({R.id.mRow1TitleTextView, R.id.mRow2TitleTextView, R.id.mRow3TitleTextView, R.id.mRow4TitleTextView, R.id.mRow5TitleTextView})
  public void showHtmlPage(View view) {
    String aboutUrl = HttpHostUtil.getDefaultRootUrl() + "/app/about.html";
    String qaqUrl = HttpHostUtil.getDefaultRootUrl() + "/app/qaq.html";
    String policyUrl = HttpHostUtil.getDefaultRootUrl() + "/app/jxjy-policy.html";
    String contactUrl = HttpHostUtil.getDefaultRootUrl() + "/app/contact.html";
    switch (view.getId()) {
      /** 常见问题 */
      case R.id.mRow1TitleTextView:
        readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(mRow1TitleTextView.getText().toString(), getUrl(qaqUrl)));
        break;
      case R.id.mRow2TitleTextView:
        /** 分享给朋友 */
        readyGo(ShareAppActivity.class);
        break;
      /** 隐私政策 */
      case R.id.mRow3TitleTextView:
        readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(mRow3TitleTextView.getText().toString(), getUrl(policyUrl)));
        break;
      /** 关于我们 */
      case R.id.mRow4TitleTextView:
        readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(mRow4TitleTextView.getText().toString(), getUrl(aboutUrl)));
        break;
      /** 联系我们 */
      case R.id.mRow5TitleTextView:
        readyGo(HtmlActivity.class, HtmlActivity.buildIntentData(((TextView) view).getText().toString(), getUrl(contactUrl)));
        break;
    }
  }

  /**
   * Adds the current token and module code as query parameters. For example, a root of R with
   * /app/qaq.html, token T and module M gives R/app/qaq.html?token=T&moduleCode=M.
   */
  private String getUrl(String url) {
    // The '?' is always appended, so url must not already carry a query string.
    return url + "?token=" + MyApplication.getInstance().getToken() + "&moduleCode=" + MyApplication.getInstance().getModuleCode();
  }

  /**
   * Returns true when the user is not logged in, after opening LoginActivity, so callers return on
   * true and continue on false.
   */
  private boolean checkLogin() {
    if (!MyApplication.getInstance().isAlreadyLogin()) {
      readyGo(LoginActivity.class);
      return true;
    }
    return false;
  }

  /**
   * A null entity falls back to the cleared header. Otherwise the hidden personal-info text is
   * shown again, and Glide loads a circular avatar with the default head image as placeholder.
   */
  @Override
  public void showUserInfo2View(UserInfoResponseBean mineEntity) {
    if (mineEntity == null) {
      clearUserInfo();
      return;
    }

    mPersonalInfoTextView.setVisibility(View.VISIBLE);

    mNickNameTextView.setText(mineEntity.getUINickName());

    EasyGlide.loadCircleImage(getContext(), mineEntity.getUIHeaderImageUrl(), mHeaderImageView, R.mipmap.person_head_default);
  }

  /**
   * A null counter bean shows "0" in all four counters, whereas clearUserInfo shows "--". So "0"
   * means the counters arrived empty, and "--" means they have not loaded yet or the user is
   * logged out.
   */
  @Override
  public void showUserCounterInfo2View(HomeMineInfoBean homeMineInfoBean) {
    if (homeMineInfoBean == null) {
      mOrderCountTextView.setText("0");
      mMyCertificateCountTextView.setText("0");
      mCourseTimeProveCountTextView.setText("0");
      mSubCourseTimeCountTextView.setText("0");
      return;
    }
    mOrderCountTextView.setText(homeMineInfoBean.getOrders());
    mMyCertificateCountTextView.setText(homeMineInfoBean.getCert());
    mCourseTimeProveCountTextView.setText(homeMineInfoBean.getPeriod());
    mSubCourseTimeCountTextView.setText(homeMineInfoBean.getDeduction());
  }

  /**
   * The placeholder nickname depends on login state: an empty-nickname text when logged in, a
   * login prompt otherwise. The personal-info text is hidden until showUserInfo2View receives a
   * user.
   */
  private void clearUserInfo() {
    mHeaderImageView.setImageResource(R.mipmap.person_head_default);

    if (MyApplication.getInstance().isAlreadyLogin()) {
      mNickNameTextView.setText(R.string.nickNameEmpty);
    }
    else {
      mNickNameTextView.setText(R.string.mine_login);
    }

    mPersonalInfoTextView.setVisibility(View.GONE);

    mOrderCountTextView.setText("--");
    mMyCertificateCountTextView.setText("--");
    mCourseTimeProveCountTextView.setText("--");
    mSubCourseTimeCountTextView.setText("--");
  }

  /**
   * Reads userInfo from the locally stored user entity and passes it to showUserInfo2View, so a
   * null cached user ends in clearUserInfo.
   */
  private void refreshUserInfoFromCache() {
    showUserInfo2View(MyApplication.getInstance().getSpUserEntity().userInfo);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home_mine;
  }

  /**
   * Gives the base class the header container's id as its multiple-status content view.
   */
  @Override
  public int getMultipleStatusContentViewId() {
    return R.id.mUserHeaderContentView;
  }
}
