/*
 * Exercises start-up paths through real activities. startApp walks the agreement dialog to the
 * home screen, and assertions then read MyApplication's token and saved auth entity. The other
 * tests open screens directly and read the next started intent to see where the app navigated.
 * Navigation is observed rather than followed: each nextStarted call pops one recorded intent, so
 * every assertNull or class-name check consumes whatever the previous step produced. The version
 * test edits Robolectric's package info before HomeActivity opens, and the last test makes a raw
 * call on the library's own OkHttp client.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.jalrevio.easyandroid.http.EasyHttp;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.EventMessageBean;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.LaunchActivity;
import com.quarania.android.jxjy.ui.WelcomeActivity;
import com.quarania.android.jxjy.ui.mine.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;

/** J01 start-up with token and agreement, J02 intro pages, J03 the main shell, J04 update check, N1. */
public class LaunchTest extends AccountTestBase {

    @Test
    public void firstStartAsksForAgreementThenGoesHome() {
        startApp();
        assertNotNull(MyApplication.getInstance().getToken());
        assertNotNull(MyApplication.getInstance().getSpAuthEntity().accessToken);

        // The next start remembers the agreement and goes home at once.
        ShadowDialog.reset();
        LaunchActivity again = open(LaunchActivity.class);
        waitUntil("the home screen again", again::isFinishing);
        // This check means something only because of the reset above; without it, the first
        // start's agreement dialog would still be the latest dialog.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        LaunchActivity launch = open(LaunchActivity.class);
        waitUntil("the agreement", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mNotAgreeTextView).performClick();
        // The click is checked with no wait, so disagreeing finishes the launch screen at once,
        // leaves the saved agreement flag false and starts nothing.
        assertTrue(launch.isFinishing());
        assertFalse(MyApplication.getInstance().getSpAuthEntity().isHaveAgreementInSplash);
        assertNull(nextStarted());
    }

    @Test
    public void introPagesLeadHome() {
        WelcomeActivity welcome = open(WelcomeActivity.class);
        ViewPager pager = welcome.findViewById(R.id.mViewPager);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // On the last of the three pages the close button is hidden, which leaves the start button
        // as the only way on.
        assertEquals(View.GONE, welcome.findViewById(R.id.mCloseImageButton).getVisibility());
        click(welcome, R.id.mStartImageButton);
        assertTrue(welcome.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void learnAndMessageTabsNeedLogin() {
        HomeActivity home = startApp();
        ViewPager pager = home.findViewById(R.id.mViewPager);
        // The first child of the tab layout is treated as the row of tabs, with child n matching
        // pager page n, as the current-item checks confirm.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mBottomCommonTabLayout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());
        assertNull(nextStarted());
        // Tab 3 switched pages with no login, but tab 2 as a guest starts LoginActivity instead;
        // the pager index is not checked for that tab.
        tabs.getChildAt(2).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login("zhangsan", PASSWORD);
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertNull(nextStarted());

        // "paid" (210) switches to the learn tab
        tabs.getChildAt(0).performClick();
        EventBus.getDefault().post(new EventMessageBean<>(210));
        // Tab 0 was selected just before, so a current item of 1 shows that the posted event moved
        // the pager, with no wait in between.
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void homeOffersANewerVersion() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Both the int and the long version code are set to 100103 before HomeActivity opens, so
        // the update check sees this value whichever field it reads.
        installed.versionCode = 100103;
        installed.setLongVersionCode(100103);
        open(HomeActivity.class);
        // The wait is for an AlertDialog specifically, not for any dialog at all.
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 1.1.4", shadowOf(dialog).getTitle().toString());
        // The server holds no apk: the download fails and says so.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("下载失败，请稍后重试");
    }

    @Test
    public void requestsCarryTheTokenHeader() throws Exception {
        // Requests carry the session's token as a header: a login-only path answers without ?token=.
        login("zhangsan", PASSWORD);
        // No token query parameter is added, so the body can name zhangsan only if the shared
        // client attaches the session token itself.
        Request request = new Request.Builder().url(HOST + "/api/edu/person").build();
        try (Response response = EasyHttp.getInstance().getOkHttpClient().newCall(request).execute()) {
            String body = response.body().string();
            assertTrue(body, body.contains("\"code\":0") && body.contains("zhangsan"));
        }
    }
}
