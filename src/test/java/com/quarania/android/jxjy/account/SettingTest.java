/*
 * Covers the settings actions that end or change an account. The logout test first opens
 * SettingActivity as a guest to see the logout entry hidden. It then logs in and checks that
 * logging out clears the login flag and the cached user info, and that the token is later
 * replaced. The phone and unregister tests start from loginNewUser, so the bound phone each screen
 * shows is the one just registered. They confirm results on the server: the person record shows
 * the new mobile, and a direct login with the removed account is refused.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.View;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.ui.mine.ModifyPhoneStep1Activity;
import com.quarania.android.jxjy.ui.mine.ModifyPhoneStep2Activity;
import com.quarania.android.jxjy.ui.mine.SettingActivity;
import com.quarania.android.jxjy.ui.mine.UnregisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** J11 log out, J13 change phone (two steps), J14 unregister. */
public class SettingTest extends AccountTestBase {

    @Test
    public void logoutEndsTheSession() {
        SettingActivity guest = open(SettingActivity.class);
        assertEquals(View.GONE, guest.findViewById(R.id.mLogoutTextView).getVisibility());

        login("zhangsan", PASSWORD);
        String token = MyApplication.getInstance().getToken();
        SettingActivity setting = open(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.findViewById(R.id.mLogoutTextView).getVisibility());
        click(setting, R.id.mLogoutTextView);
        // This is checked with no wait: logout finishes the screen and clears local state on the
        // click itself, and only the new token arrives later.
        assertTrue(setting.isFinishing());
        assertFalse(MyApplication.getInstance().isAlreadyLogin());
        assertNull(MyApplication.getInstance().getSpUserEntity().userInfo);
        waitUntil("a new anonymous token", () -> MyApplication.getInstance().getToken() != null);
        // The old token was captured before logout so that the new anonymous token can be shown to
        // differ from it.
        assertNotEquals(token, MyApplication.getInstance().getToken());
    }

    @Test
    public void phoneIsChangedInTwoSteps() throws Exception {
        String oldPhone = loginNewUser(newPhone());
        String newPhone = newPhone();
        ModifyPhoneStep1Activity step1 = open(ModifyPhoneStep1Activity.class);
        assertEquals(oldPhone, text(step1, R.id.mPhoneTextView));
        String code = sendCode(step1, oldPhone);
        type(step1, R.id.mCodeEditText, wrong(code));
        click(step1, R.id.mNextTextView);
        waitToast("验证码错误");
        // A wrong code must not start step 2; the queue is otherwise empty here because
        // loginNewUser drained it.
        assertNull(nextStarted());
        type(step1, R.id.mCodeEditText, code);
        click(step1, R.id.mNextTextView);
        waitUntil("step 2", step1::isFinishing);

        ModifyPhoneStep2Activity step2 = openStarted(ModifyPhoneStep2Activity.class);
        assertEquals("当前绑定手机号：" + oldPhone, text(step2, R.id.mInfoTextView));
        type(step2, R.id.mNewPhoneEditText, newPhone);
        // The code for the new phone is requested on step 2 itself, separately from the old
        // phone's code.
        type(step2, R.id.mCodeEditText, sendCode(step2, newPhone));
        click(step2, R.id.mNextTextView);
        waitUntil("the change", step2::isFinishing);
        assertEquals("手机号修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // reLogin: logged out and the login screen opens
        assertFalse(MyApplication.getInstance().isAlreadyLogin());
        // openStarted asserts that LoginActivity was the next started screen before the test logs
        // in with the new phone as the login name.
        openStarted(LoginActivity.class);
        login(newPhone, PASSWORD);
        assertTrue(serverAnswer(HOST + "/api/edu/person?token=" + MyApplication.getInstance().getToken())
                .contains("\"mobile\":\"" + newPhone + "\""));
    }

    @Test
    public void unregisterRemovesTheAccount() throws Exception {
        String phone = loginNewUser(newPhone());
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.mUnRegisterTextView);
        UnregisterActivity screen = openStarted(UnregisterActivity.class);
        assertEquals(phone, text(screen, R.id.mPhoneTextView));
        click(screen, R.id.mSaveTextView);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.mCodeEditText, sendCode(screen, phone));
        click(screen, R.id.mSaveTextView);
        waitToast("账号已注销");
        assertFalse(MyApplication.getInstance().isAlreadyLogin());
        // the app closes shortly after
        waitUntil("the app to close", () -> ShadowProcess.wasKilled(Process.myPid()));
        assertTrue(screen.isFinishing());
        assertTrue(serverLogin(phone, PASSWORD).contains("账号或密码错误"));
    }
}
