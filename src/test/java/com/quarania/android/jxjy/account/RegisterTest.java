/*
 * Tests registration from the happy path down to each refusal. The success case uses register,
 * which closes the screen without logging in, so login is a separate step. The input test corrects
 * one field at a time and clicks again, so each toast names the next failing check: agreement,
 * then password format, then password match, then user name. The server test trips two remote
 * refusals: a phone that is already registered when the code is requested, and a wrong code on
 * save.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J08 register. */
public class RegisterTest extends AccountTestBase {

    @Test
    public void registeredUserCanLogIn() {
        String userName = register(newPhone());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.getInstance().isAlreadyLogin());
        login(userName, PASSWORD);
        assertTrue(MyApplication.getInstance().isAlreadyLogin());
    }

    @Test
    public void inputIsCheckedBeforeSending() {
        RegisterActivity screen = open(RegisterActivity.class);
        type(screen, R.id.mUserNameEditText, "accnew");
        type(screen, R.id.mPhoneEditText, newPhone());
        // abcdefg is the same in both fields, so once the box is ticked only the format check can
        // refuse it.
        type(screen, R.id.mPasswordEditText, "abcdefg");
        type(screen, R.id.mPasswordTwoEditText, "abcdefg");
        click(screen, R.id.mSaveTextView);
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());

        agree(screen, true);
        click(screen, R.id.mSaveTextView);
        assertEquals("请输入正确格式的密码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.mPasswordEditText, PASSWORD);
        click(screen, R.id.mSaveTextView);
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());

        // Every other field is valid by now, so the empty user name is the only fault left to
        // report.
        type(screen, R.id.mUserNameEditText, "");
        click(screen, R.id.mSaveTextView);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void serverRefusesWrongCodeAndTakenPhone() {
        RegisterActivity screen = open(RegisterActivity.class);
        String phone = newPhone();
        type(screen, R.id.mUserNameEditText, "acc" + phone.substring(3));
        type(screen, R.id.mPasswordEditText, PASSWORD);
        type(screen, R.id.mPasswordTwoEditText, PASSWORD);
        agree(screen, true);
        type(screen, R.id.mPhoneEditText, "13800000001");
        click(screen, R.id.mSendCodeTextView);
        waitToast("该手机号已注册");

        type(screen, R.id.mPhoneEditText, phone);
        String code = sendCode(screen, phone);
        type(screen, R.id.mCodeEditText, wrong(code));
        click(screen, R.id.mSaveTextView);
        waitToast("验证码错误");
        assertFalse(screen.isFinishing());
    }
}
