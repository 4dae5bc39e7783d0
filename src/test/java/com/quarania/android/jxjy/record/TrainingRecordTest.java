package com.quarania.android.jxjy.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.presenter.MyLearnListPresenter;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.mine.LearnDetailActivity;
import com.quarania.android.jxjy.ui.mine.MyLearnListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J42 training records list, J43 record detail with the certificate image and saving it. */
public class TrainingRecordTest extends RecordTestBase {

    /** H3 "course time prove" opens the list of wangwu's one paid course, finished, on one page. */
    @Test
    public void mineItemListsTheRecords() {
        signIn();
        HomeActivity home = openHome();
        homeTab(home, 3);
        home.findViewById(R.id.mCourseTimeProveItemView).performClick();
        MyLearnListActivity list = follow(home, MyLearnListActivity.class);
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitUntil("the records", () -> rows(rows).size() == 1);
        View row = row(rows, 0);
        assertEquals("建设工程法规及相关知识", text(row, R.id.mMajorNameTextView));
        assertEquals("已学完", text(row, R.id.mStatusTextView));
        // a short page is the last: pulling up has nothing more to load
        assertEquals(string(R.string.ea_refresh_footer_nothing), footer(list.findViewById(R.id.mSmartRefreshLayout)));
        MyLearnListPresenter presenter = field(list, "mMyLearnListPresenter");
        assertLoadMoreRetriesTheFailedPage("/api/edu/person/findByPage", presenter::loadMoreList);
        assertFailedRefreshEnds(list.findViewById(R.id.mSmartRefreshLayout), "/api/edu/person/findByPage");
    }

    /** "detail" shows the record and its certificate; "save" puts the image into the gallery. */
    @Test
    public void detailShowsAndSavesTheCertificate() {
        signIn();
        openHome();
        MyLearnListActivity list = start(MyLearnListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        waitUntil("the records", () -> rows(rows).size() == 1);
        row(rows, 0).findViewById(R.id.mDetailButtonTextView).performClick();
        LearnDetailActivity detail = follow(list, LearnDetailActivity.class);
        View save = detail.findViewById(R.id.mSaveTextView);
        waitUntil("the record and its certificate", () -> save.getVisibility() == View.VISIBLE
                && !text(detail, R.id.mMajorNameTextView).isEmpty());
        assertEquals("建设工程法规及相关知识", text(detail, R.id.mMajorNameTextView));
        assertEquals("100%", text(detail, R.id.mProgressTextView));
        assertEquals("否", text(detail, R.id.mIsMajorMainTextView));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowToast.reset();
        save.performClick();
        waitToast("图片已保存到相册");
    }

    /** A record that is not the user's is refused with the server's words; no image, no save. */
    @Test
    public void unknownRecordIsRefused() {
        signIn();
        openHome();
        ShadowToast.reset();
        LearnDetailActivity detail = start(LearnDetailActivity.class,
                new Intent().putExtras(LearnDetailActivity.buildBundle("LO202405010001")));
        waitToast("培训记录不存在");
        assertEquals(View.GONE, detail.findViewById(R.id.mSaveTextView).getVisibility());
    }
}
