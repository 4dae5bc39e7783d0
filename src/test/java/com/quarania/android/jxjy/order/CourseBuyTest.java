/*
 * Drives buying a course end to end against the server: opening a course's detail page, passing
 * the major check, creating the order from the order page, choosing a pay way and reading the
 * result screen. Each test but the first logs zhangsan in through the base class, then walks from
 * screen to screen with openNext, which opens the intent the app itself started. The WeChat test
 * swaps the application's IWXAPI for a recording proxy, then replays a WeChat answer into the pay
 * entry screen. createOrder is the shared step that taps pay on the order page and checks the
 * price in the pay-way dialog, and newestOrder reads the resulting order back from the server.
 */
package com.quarania.android.jxjy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.dialogs.SelectInvoiceDialog;
import com.quarania.android.jxjy.dialogs.SelectPayWayDialog;
import com.quarania.android.jxjy.ui.home.CourseBuyOrderActivity;
import com.quarania.android.jxjy.ui.home.CourseDetailActivity;
import com.quarania.android.jxjy.ui.home.PayResultActivity;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** J30 buying a course, J32 the result screen, N9 the Alipay and WeChat pay helpers. */
public class CourseBuyTest extends OrderTestBase {

    /**
     * No login comes first, so the buy tap must start the login screen; openNext fails unless
     * LoginActivity is the next screen started.
     */
    @Test
    public void buyWhileLoggedOutOpensLogin() throws Exception {
        // ADDED_MAJOR_PRODUCT is "P_YJ_002", the product that the other tests buy successfully.
        CourseDetailActivity detail = openCourse(ADDED_MAJOR_PRODUCT);
        click(detail, R.id.mBuyTextView);
        openNext(LoginActivity.class);
    }

    @Test
    public void majorRulesRefuseCoursesOutsideTheUsersMajors() throws Exception {
        loginZhangsan();
        // two tabs: a main-major course, but zhangsan's main major is another one
        click(openCourse("P_EJ_001"), R.id.mBuyTextView);
        assertEquals(str(R.string.addThisMainMajor), ShadowToast.getTextOfLatestToast());
        // one tab: an added-major course that is not among his added majors
        click(openCourse("P_EJ_002"), R.id.mBuyTextView);
        assertEquals(str(R.string.addThisAddedMajor), ShadowToast.getTextOfLatestToast());
        // Neither refused tap starts a screen; loginZhangsan cleared the started-activity queue,
        // so this returns null only if nothing was queued since.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serverRefusesACourseAlreadyBought() throws Exception {
        loginZhangsan();
        // openOrderPage already shows the major check passed, so this refusal can only come from
        // the server when the order is created.
        CourseBuyOrderActivity order = openOrderPage(openCourse("P_YJ_001"));
        click(order, R.id.mBuyTextView);
        // The toast is compared with the server's own message text, not with a string resource.
        waitUntil("the refusal", () -> "您已购买过该课程".equals(ShadowToast.getTextOfLatestToast()));
        // The pay-way dialog is shown only after the server creates the order, so a refusal leaves
        // none.
        assertNull(shownDialog(SelectPayWayDialog.class));
    }

    @Test
    public void alipayAnswersUnpaidWithoutInvoiceAndTheResultScreenShowsFailure() throws Exception {
        loginZhangsan();
        CourseDetailActivity detail = openCourse(ADDED_MAJOR_PRODUCT);
        CourseBuyOrderActivity order = openOrderPage(detail);
        click(order, R.id.mInvoiceTextView);
        SelectInvoiceDialog invoices = waitForDialog(SelectInvoiceDialog.class);
        // Choosing the list's empty row clears the invoice, and the order page then shows the
        // invoiceEmpty text.
        click(invoices, R.id.mEmptyTextView);
        assertEquals(str(R.string.invoiceEmpty), text(order, R.id.mInvoiceTextView));

        SelectPayWayDialog payWay = createOrder(order);
        // Tapping pay before choosing a way only shows the selectPayWay toast and keeps the dialog
        // open.
        click(payWay, R.id.mPayButtonTextView);
        assertEquals(str(R.string.selectPayWay), ShadowToast.getTextOfLatestToast());
        assertTrue(payWay.isShowing());
        click(payWay, R.id.mZfbRow);
        click(payWay, R.id.mPayButtonTextView);

        // the PayTask stand-in answers 6001 (not paid): the detail page shows the failure
        PayResultActivity result = openNext(PayResultActivity.class);
        assertEquals(str(R.string.payFail), text(result, R.id.mPayStatusTextView));
        // The result screen's info line repeats the course title from the detail page.
        assertEquals(text(detail, R.id.mTitleTextView), text(result, R.id.mInfoTextView));
        assertEquals(str(R.string.retry2Pay), text(result, R.id.mSubmitTextView));
        // Retry closes only the result screen, leaving the detail and order pages open so the user
        // can pay again.
        click(result, R.id.mSubmitTextView);
        assertTrue(result.isFinishing());
        assertTrue(!detail.isFinishing() && !order.isFinishing());
        // An invoiceStatus of "0" on the newest unpaid order shows that it was created without an
        // invoice.
        assertEquals("ordered without invoice", "0", newestOrder("not_pay").get("invoiceStatus").getAsString());
    }

    @Test
    public void weChatIsNotInstalledAndItsPaidAnswerIsCheckedWithTheServer() throws Exception {
        loginZhangsan();
        List<Object[]> sent = new ArrayList<>();
        IWXAPI real = MyApplication.getInstance().getWxApi();
        // The dynamic proxy forwards each IWXAPI call to the real instance and records the request
        // and boolean answer of each sendReq.
        IWXAPI recording = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    Object answer = method.invoke(real, args);
                    if ("sendReq".equals(method.getName())) {
                        sent.add(new Object[]{args[0], answer});
                    }
                    return answer;
                });
        // Setting the private wxApi field makes the app's pay code go through the recording proxy.
        ReflectionHelpers.setField(MyApplication.getInstance(), "wxApi", recording);

        CourseDetailActivity detail = openCourse(ADDED_MAJOR_PRODUCT);
        SelectPayWayDialog payWay = createOrder(openOrderPage(detail));
        click(payWay, R.id.mWxRow);
        click(payWay, R.id.mPayButtonTextView);
        // sendReq runs only after the server's pay answer arrives, so the test polls until a
        // request is recorded.
        waitUntil("the WeChat pay request", () -> !sent.isEmpty());

        PayReq req = (PayReq) sent.get(0)[0];
        // sendReq answers false in this environment.
        assertEquals("WeChat is not installed here", false, sent.get(0)[1]);
        // the whole server signature reaches WeChat: it checks against the other fields
        String plain = "appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
                + "&key=stub-merchant-key";
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(plain.getBytes("UTF-8"));
        // The expected sign is the SHA-256 of the fields in key order plus the key, as 64
        // upper-case hex digits; %064X pads leading zeros that BigInteger drops.
        assertEquals(String.format("%064X", new BigInteger(1, digest)), req.sign);
        // peek leaves the queue untouched: no screen starts while WeChat's answer is pending.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // WeChat's "paid" answer is not trusted: the server still says not paid, so it fails
        open(WXPayEntryActivity.class, weChatAnswer(req));
        PayResultActivity result = openNext(PayResultActivity.class);
        assertEquals(str(R.string.payFail), text(result, R.id.mPayStatusTextView));
        // An invoiceStatus of "1" shows the default invoice kept on the order page went into this
        // order.
        assertEquals("ordered with the default invoice", "1", newestOrder("not_pay").get("invoiceStatus").getAsString());
    }

    /** Order page "pay": the server creates the order and the pay-way dialog shows the price. */
    private SelectPayWayDialog createOrder(CourseBuyOrderActivity order) {
        // Needs an order page reached with the major check passed, as openOrderPage gives.
        click(order, R.id.mBuyTextView);
        SelectPayWayDialog payWay = waitForDialog(SelectPayWayDialog.class);
        // The amount is read from the dialog's decor view; 150.00 is the price of the product
        // these tests buy.
        assertEquals("150.00", text(payWay.getWindow().getDecorView(), R.id.mAmountTextView));
        return payWay;
    }

    /** The intent WeChat sends back to the app's pay entry after a successful payment. */
    private static Intent weChatAnswer(PayReq req) {
        // errCode 0 reports success, and the prepayId links the answer to the request that was
        // sent.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = req.prepayId;
        Bundle extras = new Bundle();
        // toBundle writes the response fields into extras that the pay entry screen reads back.
        resp.toBundle(extras);
        // The same content, SDK version and package are put as extras and passed to the checksum
        // call below.
        String content = "weixin://sendresp?appid=" + req.appId;
        return new Intent().putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.VERSION.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum",
                        com.tencent.mm.opensdk.channel.a.a.a(content, Build.VERSION.SDK_INT, "com.tencent.mm"));
    }

    /**
     * Resolves a resource against the test application, so assertions follow the app's own texts.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
