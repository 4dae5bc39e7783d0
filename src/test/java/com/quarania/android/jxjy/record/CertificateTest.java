/*
 * Robolectric tests for wangwu's certificate list and certificate detail, built on RecordTestBase
 * helpers. openListFromMine signs in, opens the home screen's tab at index 3, taps the certificate
 * item, follows the activity that starts and waits for the single seeded row. The detail test
 * continues from that list through the row's detail button. A third test starts the detail screen
 * directly with an unknown id and expects the server's toast.
 */
package com.quarania.android.jxjy.record;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.MyCertListPresenter;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.mine.CertDetailActivity;
import com.quarania.android.jxjy.ui.mine.MyCertListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J48 my certificates list, J49 certificate detail (wangwu's approved CT0001). */
public class CertificateTest extends RecordTestBase {

    private MyCertListActivity openListFromMine() {
        signIn();
        HomeActivity home = openHome();
        // Index 3 is the tab that holds the certificate item.
        homeTab(home, 3);
        home.findViewById(R.id.mMyCertificateItemView).performClick();
        MyCertListActivity list = follow(home, MyCertListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        // Exactly one row is expected, because wangwu has one certificate.
        waitUntil("the certificates", () -> rows(rows).size() == 1);
        return list;
    }

    @Test
    public void mineItemListsTheCertificates() {
        MyCertListActivity list = openListFromMine();
        View row = row(list.findViewById(R.id.mRecyclerView), 0);
        assertEquals("建设工程法规及相关知识", text(row, R.id.mMajorNameTextView));
        assertEquals("审核通过", text(row, R.id.mStatusTextView));
        assertEquals("2", text(row, R.id.mTotalCountTextView));
        // One short page ends paging, so the footer shows the "nothing more" text.
        assertEquals(string(R.string.ea_refresh_footer_nothing), footer(list.findViewById(R.id.mSmartRefreshLayout)));
        // The presenter is read from its private field by name so that load-more can be called
        // directly.
        MyCertListPresenter presenter = field(list, "mMyCertListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/cert/findByPage", presenter::loadMoreList);
        assertFailedRefreshEnds(list.findViewById(R.id.mSmartRefreshLayout), "/api/edu/cert/findByPage");
    }

    @Test
    public void detailShowsTheCertificate() {
        MyCertListActivity list = openListFromMine();
        row(list.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.mDetailButtonTextView).performClick();
        CertDetailActivity detail = follow(list, CertDetailActivity.class);
        // The test waits until the code text is filled, which shows the detail request has landed.
        waitUntil("the detail", () -> !text(detail, R.id.mCertCodeTextView).isEmpty());
        assertEquals("JXJY-2024-0001", text(detail, R.id.mCertCodeTextView));
        assertEquals("110101198505054324", text(detail, R.id.mIdNumberTextView));
        assertEquals("审核通过", text(detail, R.id.mStatusTextView));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.mImageRootView).getVisibility());
    }

    /** An unknown certificate id is refused with the server's words. */
    @Test
    public void unknownCertificateIsRefused() {
        signIn();
        openHome();
        // Clearing earlier toasts lets waitToast match only the toast from this screen.
        ShadowToast.reset();
        CertDetailActivity detail = start(CertDetailActivity.class,
                new Intent().putExtras(CertDetailActivity.buildBundle("CT9999")));
        waitToast("证书不存在");
        // A refused id leaves the code text empty.
        assertEquals("", text(detail, R.id.mCertCodeTextView));
    }
}
