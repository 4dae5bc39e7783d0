/*
 * Robolectric tests for wangwu's credit records: the list, adding a credit with a proof image,
 * resubmitting the rejected CR0003, and the detail screen. Screens opened for a result are
 * captured from the list's started Intent and then started by hand. The sub-screen's result code
 * and Intent are fed back into the list, so the list reloads as it would when the screen closes.
 * Shared helpers pick the EJ course, answer the image chooser with a PNG drawn on disk and submit,
 * and each one waits for the screen state the next step needs.
 */
package com.quarania.android.jxjy.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.MyCreditItemBean;
import com.quarania.android.jxjy.presenter.MyCreditListPresenter;
import com.quarania.android.jxjy.ui.mine.AddCreditActivity;
import com.quarania.android.jxjy.ui.mine.CreditDetailActivity;
import com.quarania.android.jxjy.ui.mine.MyCreditListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * J44 credit records list, J45 add a credit with a proof image, J46 resubmit a rejected one, J47
 * credit detail. wangwu's seeded CR0003 (P_EJ_002, 1 hour) was rejected.
 */
public class CreditTest extends RecordTestBase {

    private MyCreditListActivity openList() {
        signIn();
        openHome();
        MyCreditListActivity list = start(MyCreditListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Waiting for any row is enough here; later checks find rows by id or count from this
        // size.
        waitUntil("the credit records", () -> !rows(rows).isEmpty());
        return list;
    }

    /** The row of a record, or -1 while the list does not hold it. */
    private static int indexOf(RecyclerView rows, String id) {
        List<?> data = rows(rows);
        for (int i = 0; i < data.size(); i++) {
            // Rows are read as MyCreditItemBean, so the adapter's data must hold that type.
            if (id.equals(((MyCreditItemBean) data.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The title bar's "add" button. */
    private static void clickAdd(Activity list) {
        ViewGroup bar = list.findViewById(R.id.mCommonTitleBar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // The first ImageButton in the title bar that has no content description is taken as
            // the add button.
            if (child instanceof ImageButton && child.getContentDescription() == null) {
                child.performClick();
                return;
            }
        }
        // The test fails here when the bar has no such button.
        throw new AssertionError("no add button");
    }

    /** Picks the EJ tab and waits for wangwu's EJ course, which is then selected. */
    private static void chooseEjCourse(AddCreditActivity add) {
        waitForRequests(); // the first tab's list, asked for on entry, lands first
        // Tab row 1 is the EJ tab.
        row(add.findViewById(R.id.mTabRecyclerView), 1).performClick();
        RecyclerView courses = add.findViewById(R.id.mMajorListRecyclerView);
        // wangwu has exactly one EJ course, so one row means the list has loaded.
        waitUntil("the EJ courses", () -> rows(courses).size() == 1);
    }

    /** Taps the image tile and answers Android's chooser with a real PNG file. */
    private static void pickProofImage(AddCreditActivity add) throws Exception {
        // Storage permissions are granted first so that tapping the tile can go on to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = add.findViewById(R.id.mImagesRecyclerView);
        row(images, 0).performClick();
        ShadowActivity shadow = shadowOf(add);
        // peek leaves the Intent queued; the next line takes it off the queue.
        waitUntil("the chooser", () -> shadow.peekNextStartedActivityForResult() != null);
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());

        File png = File.createTempFile("proof", ".png");
        png.deleteOnExit();
        // A real 120×80 image with an orange block is written as PNG, so the file that comes back
        // is a decodable image and not an empty file.
        BufferedImage image = new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(10, 10, 60, 40);
        ImageIO.write(image, "png", png);
        // The chooser's answer is a file Uri, delivered with RESULT_OK.
        shadow.receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The tile at position 0 shows a delete button once an image is chosen, which is the
        // signal that the pick has been accepted.
        waitUntil("the chosen image", () -> images.findViewHolderForAdapterPosition(0) != null
                && images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mDeleteImageButton) != null);
    }

    /** Submits and hands the screen's result back to the list, as Android does when it closes. */
    private static void submitBackTo(MyCreditListActivity list, Intent addIntent, AddCreditActivity add) {
        ShadowToast.reset();
        add.findViewById(R.id.mSubmitTextView).performClick();
        // The screen finishing is the sign that the save has completed.
        waitUntil("the save", add::isFinishing);
        assertEquals(string(R.string.saveSuccess), ShadowToast.getTextOfLatestToast());
        // The screen's result is passed to the list by hand, using the same Intent the list
        // started with.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    @Test
    public void addCreditWithProofImage() throws Exception {
        MyCreditListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The size before adding lets the test wait for exactly one more row.
        int before = rows(rows).size();

        clickAdd(list);
        // The add button starts the screen for a result, so the Intent is taken from the list's
        // queue.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCreditActivity add = start(AddCreditActivity.class, addIntent);
        chooseEjCourse(add);
        ((EditText) add.findViewById(R.id.mSubCountEditText)).setText("2");
        pickProofImage(add);
        submitBackTo(list, addIntent, add);

        waitUntil("the new record", () -> rows(rows).size() == before + 1);
        // The new record is expected at row 0, since the reloaded list puts the newest first.
        View newest = row(rows, 0);
        assertEquals("审核中", text(newest, R.id.mStatusTextView));
        assertEquals("2", text(newest, R.id.mCourseTimeTextView));
        // Only rejected records offer resubmission, so a record under review hides the button.
        assertEquals(View.GONE, newest.findViewById(R.id.mReSubmitButtonTextView).getVisibility());
    }

    @Test
    public void submitWithoutImageIsRefused() {
        signIn();
        openHome();
        // The screen is started on its own with an empty Intent, so there is no list to pass a
        // result to.
        AddCreditActivity add = start(AddCreditActivity.class, new Intent());
        chooseEjCourse(add);
        ((EditText) add.findViewById(R.id.mSubCountEditText)).setText("2");
        ShadowToast.reset();
        add.findViewById(R.id.mSubmitTextView).performClick();
        waitToast(string(R.string.uploadCreditImage));
        // A refused submit keeps the screen open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void resubmitRejectedCredit() throws Exception {
        MyCreditListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // If CR0003 is not in the list, indexOf gives -1 and the row lookup fails.
        View rejected = row(rows, indexOf(rows, "CR0003"));
        assertEquals("审核不通过", text(rejected, R.id.mStatusTextView));
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.mReSubmitButtonTextView).getVisibility());
        rejected.findViewById(R.id.mReSubmitButtonTextView).performClick();

        Intent editIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        AddCreditActivity edit = start(AddCreditActivity.class, editIntent);
        // The editor is filled in from CR0003's record of 1 hour.
        assertEquals("1", ((EditText) edit.findViewById(R.id.mSubCountEditText)).getText().toString());
        chooseEjCourse(edit);
        pickProofImage(edit);
        submitBackTo(list, editIntent, edit);

        // CR0003 may leave the list while it reloads, so the test waits until the id is back.
        waitUntil("the reloaded list", () -> indexOf(rows, "CR0003") >= 0);
        View again = row(rows, indexOf(rows, "CR0003"));
        assertEquals("审核中", text(again, R.id.mStatusTextView));
        assertEquals(View.GONE, again.findViewById(R.id.mReSubmitButtonTextView).getVisibility());
    }

    @Test
    public void detailShowsTheRecord() {
        MyCreditListActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // The detail button on CR0003's row opens CreditDetailActivity, which follow captures.
        row(rows, indexOf(rows, "CR0003")).findViewById(R.id.mDetailButtonTextView).performClick();
        CreditDetailActivity detail = follow(list, CreditDetailActivity.class);
        waitUntil("the detail", () -> !text(detail, R.id.mOrderNoTextView).isEmpty());
        assertEquals("O202403010003", text(detail, R.id.mOrderNoTextView));
        assertEquals("wangwu", text(detail, R.id.mUserNameTextView));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mImageRootView).getVisibility());
        // Load-more and refresh failures are checked against the list's endpoint after the detail
        // checks.
        MyCreditListPresenter presenter = field(list, "mMyCreditListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/credit/findByPage", presenter::loadMoreList);
        assertFailedRefreshEnds(list.findViewById(R.id.mSmartRefreshLayout), "/api/edu/credit/findByPage");
    }
}
