package com.quarania.android.jxjy.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.quarania.android.jxjy.AppTestBase;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.LaunchActivity;
import com.quarania.android.jxjy.ui.mine.RegisterActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/** Helpers of the account tests: screens that are destroyed after each test, fresh users, toasts. */
public abstract class AccountTestBase extends AppTestBase {
    static final String PASSWORD = "abc12345";
    private static final AtomicInteger SEQ = new AtomicInteger(new Random().nextInt(10000));

    /** Opens a screen as Android would; destroyed after the test, as it may listen to EventBus. */
    <T extends Activity> T open(Class<T> type, Intent intent) {
        return launch(type, intent);
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Opens the screen the app started last, which must be of this type. */
    <T extends Activity> T openStarted(Class<T> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next == null ? null : next.getComponent().getClassName());
        return open(type, next);
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Clicks and lets the main looper run once, as after a real tap. */
    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void waitToast(String text) {
        waitUntil("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void agree(Activity screen, boolean checked) {
        ((CheckBox) screen.findViewById(R.id.mAgreementCheckBox)).setChecked(checked);
    }

    /** Clicks the screen's send-code button and returns the code the server sent to the phone. */
    static String sendCode(Activity screen, String phone) {
        TextView send = screen.findViewById(R.id.mSendCodeTextView);
        click(screen, R.id.mSendCodeTextView);
        waitUntil("the code's countdown", () -> !send.isEnabled());
        return smsCode(phone);
    }

    /** The server's answer to a plain GET (throws on an HTTP error). */
    static String serverAnswer(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The server's answer to a password login, with a token of its own. */
    static String serverLogin(String loginName, String password) throws IOException {
        String token = serverAnswer(HOST + "/api/zauser/findtoken").replaceAll(".*\"data\":\"([^\"]+)\".*", "$1");
        return serverAnswer(HOST + "/api/zauser/newLoginZaUser?token=" + token + "&loginName=" + loginName
                + "&password=" + password);
    }

    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    static String newPhone() {
        return String.format("1390001%04d", SEQ.getAndIncrement() % 10000);
    }

    /** Registers a user named after the phone with PASSWORD through the register screen. */
    String register(String phone) {
        RegisterActivity screen = open(RegisterActivity.class);
        String userName = "acc" + phone.substring(3);
        type(screen, R.id.mUserNameEditText, userName);
        type(screen, R.id.mPhoneEditText, phone);
        type(screen, R.id.mPasswordEditText, PASSWORD);
        type(screen, R.id.mPasswordTwoEditText, PASSWORD);
        agree(screen, true);
        type(screen, R.id.mCodeEditText, sendCode(screen, phone));
        click(screen, R.id.mSaveTextView);
        waitUntil("the registration", screen::isFinishing);
        return userName;
    }

    /** Starts the app as its launcher: agreement, token, then the home screen. */
    HomeActivity startApp() {
        LaunchActivity launch = open(LaunchActivity.class);
        waitUntil("the agreement", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.mAgreeTextView).performClick();
        waitUntil("the home screen", launch::isFinishing);
        return openStarted(HomeActivity.class);
    }

    /** A fresh user, logged in, its user info cached by the home screen. */
    String loginNewUser(String phone) {
        login(register(phone), PASSWORD);
        open(HomeActivity.class);
        waitUntil("the user info", () -> MyApplication.getInstance().getSpUserEntity().userInfo != null);
        while (nextStarted() != null) {
            continue;
        }
        return phone;
    }
}
