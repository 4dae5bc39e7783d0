package com.quarania.android.jxjy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarania.android.jxjy.AppTestBase;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.home.CourseBuyOrderActivity;
import com.quarania.android.jxjy.ui.home.CourseDetailActivity;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.util.MyTimerUtil;
import com.jalrevio.easyandroid.dw.util.JsonUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Shared steps of the order tests: zhangsan's session, screens opened the way the app opens them
 * (and destroyed after each test, as they listen on EventBus), and plain calls to the stub server.
 */
abstract class OrderTestBase extends AppTestBase {
    static final String ADDED_MAJOR_PRODUCT = "P_YJ_002";

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void freshProcess() {
        // a new process starts with no login screen pending; earlier tests may have left the flag set
        MyApplication.isLoginStarted = false;
    }

    @After
    public void closeScreens() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).pause().stop().destroy();
        }
        MyTimerUtil.stopTimer();
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Waits for the app to start a screen, checks it is the expected one and opens it. */
    <T extends Activity> T openNext(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + type.getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** Logs zhangsan in and lets the home screen load and cache his profile (majors), then closes it. */
    void loginZhangsan() {
        login("zhangsan", "abc12345");
        // the login screen closes 500 ms later with its toast and event 100: let that pass first
        String done = RuntimeEnvironment.getApplication().getString(R.string.info_loginSuccess);
        waitUntil("the login screen closing", () -> done.equals(ShadowToast.getTextOfLatestToast()));
        open(HomeActivity.class, new Intent());
        waitUntil("zhangsan's profile", () -> MyApplication.getInstance().getSpUserEntity().getEducates() != null);
        controllers.remove(controllers.size() - 1).pause().stop().destroy();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Opens the course detail page with the shop list's row for this product. */
    CourseDetailActivity openCourse(String productCode) throws IOException {
        JsonObject row = null;
        for (JsonElement e : call("/api/product/web/PageIndexProduct?cpage=1&pageSize=50", "{}")
                .getAsJsonObject().getAsJsonArray("list")) {
            if (productCode.equals(e.getAsJsonObject().get("productCode").getAsString())) {
                row = e.getAsJsonObject();
            }
        }
        assertNotNull(productCode + " in the shop", row);
        ShopCourseItemBean item = JsonUtils.object(row.toString(), ShopCourseItemBean.class);
        CourseDetailActivity detail = open(CourseDetailActivity.class, new Intent().putExtras(CourseDetailActivity.buildBundle(item)));
        RecyclerView tabs = detail.findViewById(R.id.mTabRecyclerView);
        waitUntil("the course and its tabs", () -> text(detail, R.id.mTitleTextView).length() > 0
                && tabs.getAdapter().getItemCount() > 0);
        return detail;
    }

    /** Course detail "buy" passes the major check and opens the order page, showing the default invoice. */
    CourseBuyOrderActivity openOrderPage(CourseDetailActivity detail) throws IOException {
        JsonElement invoice = call("/api/invoice/selectIsDefault", "{}");
        String shown = invoice == null || invoice.isJsonNull() ? RuntimeEnvironment.getApplication().getString(R.string.invoiceEmpty)
                : "电子普通发票\n" + invoice.getAsJsonObject().get("invoiceName").getAsString();
        click(detail, R.id.mBuyTextView);
        CourseBuyOrderActivity order = openNext(CourseBuyOrderActivity.class);
        waitUntil("the default invoice", () -> shown.equals(text(order, R.id.mInvoiceTextView)));
        return order;
    }

    /** A tap; the looper then runs, as ButterKnife ignores a second tap within the same frame. */
    static void click(View view) {
        assertTrue("clickable " + view, view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(Dialog dialog, int id) {
        click(dialog.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The newest shown dialog of this type, or null. */
    static <T extends Dialog> T shownDialog(Class<T> type) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing())
                .reduce((first, last) -> last).map(type::cast).orElse(null);
    }

    static <T extends Dialog> T waitForDialog(Class<T> type) {
        waitUntil(type.getSimpleName(), () -> shownDialog(type) != null);
        return shownDialog(type);
    }

    /** The view of a list's row at this adapter position. */
    static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.scrollToPosition(position);
            waitUntil("row " + position, () -> !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(position) != null);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** POSTs a JSON body to the stub server with the app's current token; returns the answer's data. */
    static JsonElement call(String pathAndQuery, String json) throws IOException {
        String token = MyApplication.getInstance().getToken();
        URL url = new URL(HOST + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?") + "token=" + token);
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String body;
        try (InputStream in = c.getInputStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.get("data");
    }

    /** Creates an unpaid order for the product directly on the server; returns its order number. */
    static String createUnpaidOrder(String productCode, String invoiceJson) throws IOException {
        call("/api/order/web/buildorder", "{\"orderProductDtos\":[{\"productCode\":\"" + productCode
                + "\",\"unique\":\"" + productCode + "_STD\",\"amount\":\"1\"}]"
                + (invoiceJson == null ? "" : ",\"userInvoiceDto\":" + invoiceJson) + "}");
        return newestOrder("not_pay").get("orderNo").getAsString();
    }

    static JsonObject newestOrder(String status) throws IOException {
        return call("/api/order/web/pageBranchOrder?cpage=1&pageSize=1", "{\"orderStatus\":\"" + status + "\"}")
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
    }

    static JsonObject order(String orderNo) throws IOException {
        return call("/api/order/web/OrderInfoByOrderNo?orderNo=" + orderNo, "{}").getAsJsonObject();
    }
}
