/*
 * Checks the my-orders screen: status tabs and the buttons on their rows, paging with load more
 * and refresh, cancelling, paying again and the order detail. Orders are made straight on the
 * server with createUnpaidOrder, then MyOrderListActivity is opened and the rows its adapter holds
 * are read through data(). showTab taps a tab and waits until every loaded row has that tab's
 * status, so the asserts after it read settled data. The list field holds the screen from openList
 * and must be set before orders(), data() or showTab are used.
 */
package com.quarania.android.jxjy.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.dialogs.SelectPayWayDialog;
import com.quarania.android.jxjy.entity.response.MyOrderItemBean;
import com.quarania.android.jxjy.presenter.MyOrderListPresenter;
import com.quarania.android.jxjy.ui.adapter.MyOrderListAdapter;
import com.quarania.android.jxjy.ui.home.PayResultActivity;
import com.quarania.android.jxjy.ui.mine.MyOrderListActivity;
import com.quarania.android.jxjy.ui.mine.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J50 my orders by status and paging, J51 cancel, J52 pay again, J53 order detail. */
public class MyOrderListTest extends OrderTestBase {
    /**
     * Positions in the tab list, each used with the status the server gives its orders.
     */
    private static final int NOT_PAY_TAB = 1;
    private static final int SIGNED_TAB = 2;
    private static final int CANCELLED_TAB = 3;

    private MyOrderListActivity list;

    @Test
    public void tabsShowTheOrdersOfTheirStatusWithTheirButtons() throws Exception {
        loginZhangsan();
        // Making an unpaid order first ensures the not_pay tab has a row to check.
        String unpaid = createUnpaidOrder(ADDED_MAJOR_PRODUCT, null);
        openList();
        showTab(SIGNED_TAB, "signed");
        // Relies on zhangsan already having a signed order on the server.
        View paid = row(orders(), 0);
        assertEquals("已完成", text(paid, R.id.mOrderStatusTextView));
        assertEquals(View.VISIBLE, paid.findViewById(R.id.mOrderDetailButtonTextView).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.mPayButtonTextView).getVisibility());

        showTab(NOT_PAY_TAB, "not_pay");
        View row = row(orders(), 0);
        // Newest first: the order just made is row 0.
        assertEquals("订单号：" + unpaid, text(row, R.id.mOrderNoTextView));
        assertEquals(View.VISIBLE, row.findViewById(R.id.mPayButtonTextView).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mOrderCancelButtonTextView).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.mOrderDetailButtonTextView).getVisibility());
    }

    @Test
    public void loadMoreAppendsTheNextPageUntilTheLastAndRefreshStartsOver() throws Exception {
        loginZhangsan();
        // pageSize=1 is used only to read the total.
        int total = call("/api/order/web/pageBranchOrder?cpage=1&pageSize=1", "{}").getAsJsonObject().get("total").getAsInt();
        // Raises the total to at least 21, so a second page of 20 is needed; a total of 5 becomes
        // 21 after 16 new orders.
        for (; total <= 20; total++) {
            createUnpaidOrder(ADDED_MAJOR_PRODUCT, null);
        }
        openList();
        waitUntil("the first page", () -> data().size() == 20);
        // total changes in the loop and is not effectively final, so the lambda gets a copy.
        int all = total; // the server starts afresh with each run, so two pages hold them all
        // Scrolling far past the end triggers loading the next page.
        orders().scrollBy(0, 100_000);
        waitUntil("the second page", () -> data().size() == all);
        // The refresh layout's child at index 1 is read as the footer.
        ViewGroup refresh = list.findViewById(R.id.mSmartRefreshLayout);
        // the footer a user pulls up now says there is nothing more
        assertEquals(RuntimeEnvironment.getApplication().getString(com.jalrevio.easyandroid.R.string.ea_refresh_footer_nothing),
                ((TextView) refresh.getChildAt(1)).getText().toString());
        // Tapping the tab at position 0 reloads the first page, bringing the data back to 20.
        click(row(list.findViewById(R.id.mTabRecyclerView), 0));
        waitUntil("the first page again", () -> data().size() == 20);
        // The presenter comes from its private field so load more can be driven directly.
        MyOrderListPresenter presenter = field(list, "mMyOrderListPresenter");
        // Hands the page endpoint and the presenter's loadMoreList to the shared load-more retry
        // check.
        assertLoadMoreRetriesTheFailedPage("/api/order/web/pageBranchOrder", presenter::loadMoreList);
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        loginZhangsan();
        String older = createUnpaidOrder(ADDED_MAJOR_PRODUCT, null);
        String orderNo = createUnpaidOrder(ADDED_MAJOR_PRODUCT, null);
        openList();
        showTab(NOT_PAY_TAB, "not_pay");
        // The order made last heads the not_pay tab.
        assertEquals(orderNo, data().get(0).getOrderNo());
        click(row(orders(), 0).findViewById(R.id.mOrderCancelButtonTextView));
        // The toast together with the older order now at row 0 shows the cancelled one left the
        // list.
        waitUntil("the list without it", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast())
                && !data().isEmpty() && older.equals(data().get(0).getOrderNo()));
        // On the server the cancelled order has the status user_cancel.
        assertEquals("user_cancel", order(orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void payAnUnpaidOrderAgainAndAlipayAnswersUnpaid() throws Exception {
        loginZhangsan();
        String orderNo = createUnpaidOrder(ADDED_MAJOR_PRODUCT, null);
        openList();
        showTab(NOT_PAY_TAB, "not_pay");
        click(row(orders(), 0).findViewById(R.id.mPayButtonTextView));
        SelectPayWayDialog payWay = waitForDialog(SelectPayWayDialog.class);
        assertEquals("150.00", text(payWay.getWindow().getDecorView(), R.id.mAmountTextView));
        click(payWay, R.id.mZfbRow);
        click(payWay, R.id.mPayButtonTextView);
        PayResultActivity result = openNext(PayResultActivity.class);
        // Alipay answers unpaid here, so the result shows failure and the order stays not_pay.
        assertEquals("支付失败", text(result, R.id.mPayStatusTextView));
        assertEquals("一建·建设工程项目管理 增项班", text(result, R.id.mInfoTextView));
        assertEquals("not_pay", order(orderNo).get("orderStatus").getAsString());
    }

    @Test
    public void detailShowsTheOrderAndItsPersonalInvoice() throws Exception {
        loginZhangsan();
        // The invoice JSON is sent with the order as its userInvoiceDto.
        String orderNo = createUnpaidOrder(ADDED_MAJOR_PRODUCT, "{\"invoiceCategory\":\"electronic\",\"invoiceType\":\"person\","
                + "\"invoiceName\":\"个人\",\"invoMobile\":\"13800000001\",\"email\":\"zhangsan@example.com\"}");
        // Cancelled on the server so it shows in the cancelled tab, whose rows have the detail
        // button.
        call("/api/order/web/updateOrderDateByUser", "{\"orderNo\":\"" + orderNo + "\",\"orderStatus\":\"user_cancel\"}");
        openList();
        showTab(CANCELLED_TAB, "user_cancel");
        click(row(orders(), 0).findViewById(R.id.mOrderDetailButtonTextView));
        OrderDetailActivity detail = openNext(OrderDetailActivity.class);
        // The detail loads asynchronously; a filled title marks it done.
        waitUntil("the order detail", () -> text(detail, R.id.mTitleTextView).length() > 0);
        assertEquals("订单号：" + orderNo, text(detail, R.id.mOrderNoTextView));
        assertEquals("¥150.00", text(detail, R.id.mPriceTextView));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mInvoiceInfoRootView).getVisibility());
        // Each invoice field takes one labelled line; a person invoice shows 个人 as its header
        // type.
        assertEquals("发票抬头：个人\n抬头类型：个人\n收票手机：13800000001\n收票邮箱：zhangsan@example.com",
                text(detail, R.id.mInvoiceDetailInfoTextView));
    }

    private void openList() {
        list = open(MyOrderListActivity.class, new Intent());
        // Waits for the default tab's first load before any tab is tapped.
        waitUntil("the orders", () -> !data().isEmpty());
    }

    /** Taps a status tab and waits for its first page, all rows of that status. */
    private void showTab(int tab, String status) {
        click(row(list.findViewById(R.id.mTabRecyclerView), tab));
        // Checks every row, not just the first, since rows of the previous tab can stay until the
        // reload lands.
        waitUntil(status + " orders", () -> !data().isEmpty() && data().stream().allMatch(o -> status.equals(o.getOrderStatus())));
    }

    private RecyclerView orders() {
        return list.findViewById(R.id.mOrderListRecyclerView);
    }

    private List<MyOrderItemBean> data() {
        // Reads the adapter's backing list, which loading and refreshing update.
        return ((MyOrderListAdapter) orders().getAdapter()).getData();
    }
}
