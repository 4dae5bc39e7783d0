/*
 * Exercises the invoice dialogs reached from the order page: adding a company invoice through its
 * field checks, choosing it, setting it as default, editing it and deleting it. Each test logs in,
 * opens the order page for ADDED_MAJOR_PRODUCT and then SelectInvoiceDialog, keeping the order
 * page in the order field so a choice can be read back from it. Row helpers skip adapter position
 * 0, the "no invoice" row, while invoiceNamed and call check on the server what the dialogs saved.
 * Invoice names carry System.nanoTime so each test finds only its own, and each test deletes what
 * it made.
 */
package com.quarania.android.jxjy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.dialogs.AddInvoiceDialog;
import com.quarania.android.jxjy.dialogs.SelectInvoiceDialog;
import com.quarania.android.jxjy.ui.home.CourseBuyOrderActivity;
import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** J31: choosing and managing invoice information from the order page. */
public class InvoiceTest extends OrderTestBase {
    /**
     * Set by openInvoiceList; read after a row is chosen to check the order page's invoice text.
     */
    private CourseBuyOrderActivity order;

    @Test
    public void addACompanyInvoiceAfterTheChecksAndChooseIt() throws Exception {
        loginZhangsan();
        SelectInvoiceDialog list = openInvoiceList();
        // Counted before adding, so the wait below can expect exactly one more row.
        int before = rows(list);
        click(list, R.id.mAddButtonTextView);
        AddInvoiceDialog add = waitForDialog(AddInvoiceDialog.class);
        // An empty form is refused first, with the receiver-phone toast.
        click(add, R.id.mAddButtonTextView);
        assertEquals("请输入收票人手机号", ShadowToast.getTextOfLatestToast());

        // Header row 1 switches the form to the company layout that the next line checks.
        click(row(add.findViewById(R.id.mInvoiceHeaderRecyclerView), 1));
        assertEquals(View.VISIBLE, add.findViewById(R.id.mCompanyInvoiceTableLayout).getVisibility());
        // nanoTime makes the name unique, so rowNamed and invoiceNamed match only this invoice.
        String name = "测试单位" + System.nanoTime();
        type(add, R.id.mCompanyNameEditText, name);
        click(add, R.id.mAddButtonTextView);
        // With a name but no taxpayer number, saving is refused again.
        assertEquals("请输入纳税人识别号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.mCompanyInvoiceNoEditText, "91370100MA3C000001");
        type(add, R.id.mCompanyReceiverPhoneEditText, "13800000001");
        type(add, R.id.mCompanyReceiverEmailEditText, "zhangsan@example.com");
        click(add, R.id.mAddButtonTextView);
        // Waits for both the add dialog closing and the list growing by one, since the list
        // reloads after the save.
        waitUntil("the new invoice in the list", () -> !add.isShowing() && rows(list) == before + 1);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        click(rowNamed(list, name));
        // The order page shows the category line, a newline, then the chosen invoice name.
        assertEquals("电子普通发票\n" + name, text(order, R.id.mInvoiceTextView));
        // Removes the invoice on the server; delete asserts it was found first.
        delete(invoiceNamed(name));
    }

    @Test
    public void setDefaultEditAndDelete() throws Exception {
        String name = "测试单位" + System.nanoTime();
        loginZhangsan();
        // Made directly on the server and not as default, so the test can set the default through
        // the list.
        call("/api/invoice/insertUserInvoice", "{\"invoiceCategory\":\"electronic\",\"invoiceType\":\"enterprise\","
                + "\"invoiceName\":\"" + name + "\",\"trn\":\"91370100MA3C000002\",\"invoMobile\":\"13800000001\","
                + "\"email\":\"zhangsan@example.com\",\"isDefault\":\"no\"}");
        // The current default is kept so it can be restored before the delete.
        JsonElement oldDefault = call("/api/invoice/selectIsDefault", "{}");
        SelectInvoiceDialog list = openInvoiceList();

        click(rowNamed(list, name).findViewById(R.id.mSetDefaultTextView));
        // rowNamed is checked for null first because the list rebinds its rows after the change.
        waitUntil("the default tag", () -> rowNamed(list, name) != null
                && rowNamed(list, name).findViewById(R.id.mInvoiceDefaultTagTextView).getVisibility() == View.VISIBLE);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(name, call("/api/invoice/selectIsDefault", "{}").getAsJsonObject().get("invoiceName").getAsString());

        click(rowNamed(list, name).findViewById(R.id.mEditTextView));
        AddInvoiceDialog edit = waitForDialog(AddInvoiceDialog.class);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.mCompanyInvoiceTableLayout).getVisibility());
        assertEquals(name, ((EditText) edit.findViewById(R.id.mCompanyNameEditText)).getText().toString());
        type(edit, R.id.mCompanyNameEditText, name + "改");
        click(edit, R.id.mAddButtonTextView);
        waitUntil("the edited row", () -> !edit.isShowing() && rowNamed(list, name + "改") != null);
        // Editing keeps the default flag on the invoice.
        assertEquals("yes", invoiceNamed(name + "改").get("isDefault").getAsString());

        // Makes the earlier default the default again before the edited invoice, which still holds
        // it, is deleted.
        if (oldDefault != null && oldDefault.isJsonObject()) {
            // the seed's default comes back, so other tests find the book as it was
            call("/api/invoice/invoiceIsDefault?invoiceId=" + oldDefault.getAsJsonObject().get("invoiceId").getAsString(), "{}");
        }
        int before = rows(list);
        click(rowNamed(list, name + "改").findViewById(R.id.mDeleteTextView));
        MyAppDialog confirm = waitForDialog(MyAppDialog.class);
        click(confirm, R.id.ea_dialog_positive);
        // Deleting needs the confirm dialog's positive button; the count then drops by one.
        waitUntil("the row gone", () -> rows(list) == before - 1);
        assertNull(invoiceNamed(name + "改"));
    }

    private SelectInvoiceDialog openInvoiceList() throws IOException {
        order = openOrderPage(openCourse(ADDED_MAJOR_PRODUCT));
        click(order, R.id.mInvoiceTextView);
        SelectInvoiceDialog list = waitForDialog(SelectInvoiceDialog.class);
        // Waits for at least one invoice row besides the "no invoice" row.
        waitUntil("the invoice list", () -> rows(list) > 0);
        return list;
    }

    private static RecyclerView recycler(SelectInvoiceDialog list) {
        return list.findViewById(R.id.mRecyclerView);
    }

    /** Invoice rows shown, without the "no invoice" header. */
    private static int rows(SelectInvoiceDialog list) {
        // Position 0 is the "no invoice" row, hence the minus one; e.g. 4 adapter items mean 3
        // invoices.
        return recycler(list).getAdapter().getItemCount() - 1;
    }

    private static View rowNamed(SelectInvoiceDialog list, String name) {
        // Starts at 1 to skip the "no invoice" row; rows off screen have no holder, so a name only
        // there gives null.
        for (int i = 1; i <= rows(list); i++) {
            RecyclerView.ViewHolder row = recycler(list).findViewHolderForAdapterPosition(i);
            if (row != null && name.equals(text(row.itemView, R.id.mInvoiceHeaderTextView))) {
                return row.itemView;
            }
        }
        return null;
    }

    private static void type(android.app.Dialog dialog, int id, String value) {
        ((EditText) dialog.findViewById(id)).setText(value);
    }

    private static JsonObject invoiceNamed(String name) throws IOException {
        // Scans all of the user's invoices on the server; returns null when none has this name.
        for (JsonElement e : call("/api/invoice/selectAllInvoice", "{}").getAsJsonArray()) {
            if (name.equals(e.getAsJsonObject().get("invoiceName").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static void delete(JsonObject invoice) throws IOException {
        assertNotNull(invoice);
        // Deletes by the invoice id taken from the server record.
        call("/api/invoice/delectInvoiceByIds?invoiceIds=" + invoice.get("invoiceId").getAsString(), "{}");
    }
}
