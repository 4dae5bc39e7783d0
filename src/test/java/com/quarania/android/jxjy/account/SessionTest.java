/*
 * Checks how the session is kept and how it is lost. The first test plants a logged-in state with
 * a made-up token by writing SPAuthEntity and committing it. It then clicks a login-only action
 * and waits for the app to drop the login and fetch a new token. Next it drains every started
 * intent, opening each LoginActivity it finds, and counts that only one login screen was started.
 * The second test logs in, lets HomeActivity cache the user info, then reloads both entities from
 * EasySharedPreferences as a fresh start would.
 */
package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalrevio.easyandroid.easy.EasySharedPreferences;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPAuthEntity;
import com.quarania.android.jxjy.entity.local.SPUserEntity;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.ui.mine.ModifyPhoneStep2Activity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** N2 token and session, N3 local storage. */
public class SessionTest extends AccountTestBase {

    @Test
    public void unknownTokenOpensTheLoginScreenOnce() {
        SPAuthEntity auth = MyApplication.getInstance().getSpAuthEntity();
        auth.isAlreadyLogin = true;
        auth.token = "0123456789abcdef0123456789abcdef";
        auth.commit();
        // A login-only call with a token the server does not know is answered with 401.
        ModifyPhoneStep2Activity screen = open(ModifyPhoneStep2Activity.class);
        click(screen, R.id.mNextTextView);
        waitUntil("the re-login", () -> !MyApplication.getInstance().isAlreadyLogin());
        waitUntil("a new anonymous token", () -> MyApplication.getInstance().getToken() != null);
        // While the login screen is up, a second refused call opens no second one.
        ShadowToast.reset();
        click(screen, R.id.mNextTextView);
        waitToast("登录已失效，请重新登录");
        int logins = 0;
        // Each nextStarted call pops one intent, so the loop drains the queue until it returns
        // null.
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                logins++;
                open(LoginActivity.class, next);
            }
        }
        assertEquals(1, logins);
    }

    @Test
    public void sessionAndUserSurviveARestart() {
        login("wangwu", PASSWORD);
        open(HomeActivity.class);
        waitUntil("the user info", () -> MyApplication.getInstance().getSpUserEntity().userInfo != null);

        // what the next start of the app reads back
        SPAuthEntity auth = EasySharedPreferences.load(SPAuthEntity.class);
        // The saved auth entity must be at version 2 and must match the live session's token and
        // access token.
        assertEquals(2, auth.version);
        assertTrue(auth.isAlreadyLogin);
        assertEquals(MyApplication.getInstance().getToken(), auth.token);
        assertEquals(MyApplication.getInstance().getSpAuthEntity().accessToken, auth.accessToken);
        SPUserEntity user = EasySharedPreferences.load(SPUserEntity.class);
        user.checkVersion2Update();
        assertEquals("wangwu", user.getUserName());
    }
}
