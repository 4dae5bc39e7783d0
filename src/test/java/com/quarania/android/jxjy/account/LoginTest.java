/*
 * Tests both login modes on LoginActivity. Each test starts from openLogin, which waits for the
 * app's anonymous token before ticking the agreement box, so no login click races the token fetch.
 * Success is judged three ways: the screen finishes, MyApplication's login flag is set, and the
 * server's own person record, fetched with the same token, names the user. Failure cases check
 * that the screen stays open and that the app swaps in a new token. The tests detect the new token
 * by comparing it with the one captured just before the click.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J06 log in with account and password, J07 log in with phone and SMS code. */
public class LoginTest extends AccountTestBase {

    private LoginActivity openLogin() {
        LoginActivity login = open(LoginActivity.class);
        waitUntil("a token", () -> MyApplication.getInstance().getToken() != null);
        agree(login, true);
        return login;
    }

    @Test
    public void passwordLoginBindsTheSessionToTheUser() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.mLoginNameEditText, "zhangsan");
        type(login, R.id.mLoginPasswordEditText, PASSWORD);
        click(login, R.id.mLoginTextView);
        waitUntil("the login screen to close", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getInstance().isAlreadyLogin());
        assertTrue(serverAnswer(HOST + "/api/edu/person?token=" + MyApplication.getInstance().getToken())
                .contains("\"userName\":\"zhangsan\""));
    }

    @Test
    public void refusedLogins() {
        LoginActivity login = openLogin();
        agree(login, false);
        type(login, R.id.mLoginNameEditText, "zhangsan");
        // With the box unticked the agreement toast wins, even though the password field is still
        // empty, which shows the agreement check runs first.
        click(login, R.id.mLoginTextView);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        agree(login, true);
        type(login, R.id.mLoginNameEditText, "");
        // These toasts are read right after the click with no wait, so local validation must toast
        // on the main thread before any request is made.
        click(login, R.id.mLoginTextView);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());

        String token = MyApplication.getInstance().getToken();
        type(login, R.id.mLoginNameEditText, "zhangsan");
        type(login, R.id.mLoginPasswordEditText, "wrong123");
        click(login, R.id.mLoginTextView);
        waitToast("账号或密码错误");
        // a failed login asks for a fresh anonymous token
        waitUntil("a new token", () -> !token.equals(MyApplication.getInstance().getToken()));
        assertFalse(MyApplication.getInstance().isAlreadyLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsLogin() {
        LoginActivity login = openLogin();
        click(login, R.id.mPhoneLoginTextView);
        type(login, R.id.mLoginNameEditText, "13800000003");
        String code = sendCode(login, "13800000003");
        // Right after the code is sent, the countdown label already reads 59 seconds.
        assertEquals("59秒后重新获取", text(login, R.id.mSendCodeTextView));

        String token = MyApplication.getInstance().getToken();
        // wrong(code) picks 000000 or 111111, whichever differs from the real code, so this
        // attempt is sure to fail.
        type(login, R.id.mLoginPasswordEditText, wrong(code));
        click(login, R.id.mLoginTextView);
        waitToast("登陆失败，请稍后重试");
        assertFalse(MyApplication.getInstance().isAlreadyLogin());

        // the failed try fetches a new token; the code still holds
        waitUntil("the new token", () -> !token.equals(MyApplication.getInstance().getToken()));
        type(login, R.id.mLoginPasswordEditText, code);
        click(login, R.id.mLoginTextView);
        waitUntil("the login", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyApplication.getInstance().isAlreadyLogin());
    }
}
