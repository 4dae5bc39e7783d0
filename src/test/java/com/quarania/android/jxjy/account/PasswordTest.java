/*
 * Covers the two password flows, each on an account made fresh with newPhone so that each test
 * uses its own user. The reset test registers through the UI, then fills the forgot-password form
 * in stages so that each click trips one local check. The change test logs in a new user and
 * reaches the change screen by clicking in SettingActivity and then calling openStarted. Both
 * tests end by logging in directly against the server with serverLogin, which proves the stored
 * password changed and not just the app's state.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.ForgotPasswordActivity;
import com.quarania.android.jxjy.ui.mine.ModifyPasswordActivity;
import com.quarania.android.jxjy.ui.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J09 forgot / reset password, J12 change password. */
public class PasswordTest extends AccountTestBase {
    private static final String NEW_PASSWORD = "xyz98765";

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String phone = newPhone();
        String userName = register(phone);
        ForgotPasswordActivity screen = open(ForgotPasswordActivity.class);
        type(screen, R.id.mPhoneEditText, phone);
        String code = sendCode(screen, phone);
        type(screen, R.id.mPasswordEditText, NEW_PASSWORD);
        type(screen, R.id.mPasswordTwoEditText, NEW_PASSWORD + "0");
        // The code is empty and the passwords differ, yet the toast asks for the code, so the code
        // check comes before the match check.
        click(screen, R.id.mSaveTextView);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.mCodeEditText, code);
        click(screen, R.id.mSaveTextView);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.mPasswordTwoEditText, NEW_PASSWORD);
        click(screen, R.id.mSaveTextView);
        waitUntil("the reset", screen::isFinishing);
        assertEquals("密码已重置，请使用新密码登录", ShadowToast.getTextOfLatestToast());
        // For the user name given at registration, the old password must now be refused and the
        // new one accepted.
        assertTrue(serverLogin(userName, PASSWORD).contains("账号或密码错误"));
        assertTrue(serverLogin(userName, NEW_PASSWORD).contains("\"code\":0"));
    }

    @Test
    public void passwordIsChangedWithACodeToTheBoundPhone() throws Exception {
        String phone = loginNewUser(newPhone());
        SettingActivity setting = open(SettingActivity.class);
        click(setting, R.id.mModifyPasswordTextView);
        ModifyPasswordActivity screen = openStarted(ModifyPasswordActivity.class);
        assertEquals(phone, text(screen, R.id.mPhoneTextView));
        String code = sendCode(screen, phone);
        type(screen, R.id.mCodeEditText, code);
        // abcdef, which is letters only, fails the password format check, while the
        // letters-plus-digits passwords used elsewhere pass.
        type(screen, R.id.mPasswordEditText, "abcdef");
        click(screen, R.id.mSaveTextView);
        assertEquals("请输入正确格式的密码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.mPasswordEditText, NEW_PASSWORD);
        click(screen, R.id.mSaveTextView);
        waitUntil("the change", screen::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // the user is logged out and the settings close
        assertFalse(MyApplication.getInstance().isAlreadyLogin());
        // The settings screen opened earlier is finished too, as part of the logout.
        assertTrue(setting.isFinishing());
        assertTrue(serverLogin(phone, NEW_PASSWORD).contains("\"code\":0"));
    }
}
