package com.quarania.android.jxjy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrevio.easyandroid.http.EasyHttp;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.quarania.android.jxjy.ui.mine.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Request;
import okio.Buffer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's own classes under Robolectric against the stub server that the build starts
 * (system property jxjy.host).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String HOST = System.getProperty("jxjy.host", "http://127.0.0.1:18089");
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    @BeforeClass
    public static void waitForServer() throws Exception {
        URI uri = URI.create(HOST);
        long end = System.currentTimeMillis() + 120_000;
        while (true) {
            try (Socket ignored = new Socket(uri.getHost(), uri.getPort())) {
                return;
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("stub server not reachable at " + HOST, e);
                }
                Thread.sleep(200);
            }
        }
    }

    /**
     * Process state as on a fresh start. ButterKnife's bound clicks share one static switch that a
     * click turns off until the main looper runs a post, so a test that ends right after a click would
     * leave every later click ignored; a 401 whose login screen was never opened leaves its flag set.
     */
    @Before
    public void freshProcessState() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        MyApplication.isLoginStarted = false;
    }

    /** Runs what is still posted, then destroys the screens the test opened (they may listen to EventBus). */
    @After
    public void destroyLaunchedScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            try {
                SCREENS.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // closed by the test itself
            }
        }
        SCREENS.clear();
    }

    /** Runs the main looper (and its clock, by small steps) until the condition holds. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent());
    }

    /** Starts a screen as Android would, with this intent; it is destroyed after the test. */
    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        SCREENS.add(controller);
        return controller.get();
    }

    /**
     * Logs in through the app's own login screen (account and password), as a person would, after the
     * token that the screen asks for has come, so that no late one replaces the bound token.
     */
    protected static void login(String userName, String password) {
        String before = MyApplication.getInstance().getToken();
        LoginActivity login = launch(LoginActivity.class);
        waitUntil("the login screen's token", () -> MyApplication.getInstance().getToken() != null
                && !MyApplication.getInstance().getToken().equals(before));
        waitForRequests();
        ((EditText) login.findViewById(R.id.mLoginNameEditText)).setText(userName);
        ((EditText) login.findViewById(R.id.mLoginPasswordEditText)).setText(password);
        ((CheckBox) login.findViewById(R.id.mAgreementCheckBox)).setChecked(true);
        login.findViewById(R.id.mLoginTextView).performClick();
        // the screen reports the login, posts event 100 and closes half a second after the answer
        waitUntil("the login", login::isFinishing);
    }

    /** Lets every request in flight (a token asked for by a logout, say) come back to the main looper. */
    protected static void waitForRequests() {
        long[] busy = {System.currentTimeMillis()};
        // a request handed to a worker thread may not have started yet: wait for 150 ms without any
        waitUntil("the requests in flight", () -> {
            if (EasyHttp.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0) {
                busy[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - busy[0] > 150;
        });
    }

    private static volatile String failPath;
    private static boolean recording;
    private static final List<String> SENT = new ArrayList<>();

    /**
     * The next request whose address holds this path fails as on a dropped network; every request is
     * noted (address and body) for {@link #sent}.
     */
    protected static void failNext(String path) {
        synchronized (SENT) {
            if (!recording) {
                recording = true;
                EasyHttp.getInstance().addInterceptor(chain -> {
                    Request request = chain.request();
                    Buffer body = new Buffer();
                    if (request.body() != null) {
                        request.body().writeTo(body);
                    }
                    synchronized (SENT) {
                        SENT.add(request.url() + " " + body.readUtf8());
                    }
                    String failing = failPath;
                    if (failing != null && request.url().toString().contains(failing)) {
                        failPath = null;
                        throw new IOException("network dropped by the test");
                    }
                    return chain.proceed(request);
                });
            }
        }
        failPath = path;
    }

    /** The requests sent since the app started whose address holds this path, oldest first. */
    protected static List<String> sent(String path) {
        List<String> found = new ArrayList<>();
        synchronized (SENT) {
            for (String request : SENT) {
                if (request.contains(path)) {
                    found.add(request);
                }
            }
        }
        return found;
    }

    /**
     * Loads the next page with the network down, then again: the second request asks for the same
     * page as the failed one.
     */
    protected static void assertLoadMoreRetriesTheFailedPage(String path, Runnable loadMore) {
        waitForRequests();
        failNext(path);
        loadMore.run();
        waitUntil("the failed page", () -> failPath == null);
        waitForRequests();
        int before = sent(path).size();
        loadMore.run();
        waitUntil("the page again", () -> sent(path).size() > before);
        List<String> requests = sent(path);
        assertEquals(requests.get(before - 1), requests.get(before));
        waitForRequests();
    }

    /** A pull-to-refresh whose request fails still ends: the header says it has finished. */
    protected static void assertFailedRefreshEnds(SmartRefreshLayout refresh, String path) {
        failNext(path);
        assertTrue(refresh.autoRefresh());
        waitForRequests();
        assertEquals(refresh.getContext().getString(com.jalrevio.easyandroid.R.string.ea_refresh_header_finish),
                ((TextView) refresh.getChildAt(0)).getText().toString());
    }

    /** A screen's private field, such as its presenter. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The last SMS code the stub server "sent" to this phone. */
    protected static String smsCode(String phone) {
        Path file = Paths.get(System.getProperty("stub.sms", "target/sms.log"));
        String code = null;
        try {
            if (Files.exists(file)) {
                List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
                for (String line : lines) {
                    String[] parts = line.split("\t");
                    if (parts.length >= 3 && parts[0].equals(phone)) {
                        code = parts[2];
                    }
                }
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return code;
    }
}
