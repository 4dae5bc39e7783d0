/*
 * Exercises major management reached from the profile screen. The server profile is reset to one
 * non-main major. A main major is picked through AddMajorActivity and the added major is deleted.
 * The save is checked both in the profile screen's wrap layouts and in the server's educatesList.
 * The picker is opened by the test from the manager's started intent, so its result is handed back
 * by hand with receiveResult. A second test opens the picker directly from a built bundle to check
 * that it refuses to submit without a choice.
 */
package com.quarania.android.jxjy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.AddMajorActivity;
import com.quarania.android.jxjy.ui.mine.MajorManagerActivity;
import com.quarania.android.jxjy.ui.mine.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** J18: study majors of lisi, managed from the profile screen through MajorManagerActivity and AddMajorActivity. */
public class MajorManagerTest extends MineTestBase {

    @Test
    public void addsAMainMajorDeletesAnAddedOneAndSaves() {
        login("lisi", PASSWORD);
        setServerProfile("nickname", "李四",
                "educates", "[{\"typeCode\":\"KC_JX_YJ_002\",\"typeName\":\"建设工程项目管理\",\"master\":\"no\"}]");
        openHome();
        UserInfoActivity profile = open(UserInfoActivity.class);
        ViewGroup mainWrap = profile.findViewById(R.id.mMajorMainWrapLayout);
        ViewGroup addedWrap = profile.findViewById(R.id.mMajorAddedWrapLayout);
        // Only the server's one non-main major is shown among the added majors at first.
        assertEquals(1, addedWrap.getChildCount());

        click(profile, R.id.mMajorRow);
        MajorManagerActivity manager = follow(profile, MajorManagerActivity.class);
        RecyclerView main = manager.findViewById(R.id.mMainMajorRecyclerView);
        RecyclerView added = manager.findViewById(R.id.mAddedMajorRecyclerView);
        // The main list already has a row to tap though no main major is set yet. The added list
        // reports two rows before any change.
        assertEquals(1, main.getAdapter().getItemCount());
        assertEquals(2, added.getAdapter().getItemCount());

        row(main, 0).performClick();
        // Tapping the main row starts the picker for a result. Its intent is reused both to open
        // the picker with the extras the manager put in and to deliver the result back.
        ShadowActivity.IntentForResult pick = shadowOf(manager).getNextStartedActivityForResult();
        AddMajorActivity picker = open(AddMajorActivity.class, pick.intent);
        RecyclerView majors = picker.findViewById(R.id.mMajorListRecyclerView);
        waitUntil("the majors", () -> majors.getAdapter().getItemCount() > 0);
        // Neither the public course (_ZH) nor the major already added is offered as main major.
        assertEquals(1, majors.getAdapter().getItemCount());
        row(majors, 0).performClick();
        click(picker, R.id.mSubmitTextView);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The result arrives with null data, yet the main row's title changes next. So the manager
        // takes the chosen major from somewhere other than the result intent.
        shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals("建设工程经济", ((TextView) row(main, 0).findViewById(R.id.mTitleTextView)).getText().toString());

        // Deleting row 0 of the added list takes its count from 2 to 1.
        row(added, 0).findViewById(R.id.mDeleteImageButton).performClick();
        idle();
        assertEquals(1, added.getAdapter().getItemCount());
        click(manager, R.id.mSaveTextView);
        waitUntil("the save", manager::isFinishing);

        // Event 401 redraws the profile screen's majors.
        assertEquals(1, mainWrap.getChildCount());
        assertEquals(0, addedWrap.getChildCount());
        // educatesList holds just the chosen main major, flagged master yes; the deleted added
        // major is not sent.
        JsonArray saved = serverProfile().getAsJsonArray("educatesList");
        assertEquals(1, saved.size());
        JsonObject major = saved.get(0).getAsJsonObject();
        assertEquals("KC_JX_YJ_001", field(major, "typeCode"));
        assertEquals("yes", field(major, "master"));
    }

    @Test
    public void theMainMajorPickerNeedsAChoice() {
        login("lisi", PASSWORD);
        openHome();
        AddMajorActivity picker = open(AddMajorActivity.class, new Intent().putExtras(
                AddMajorActivity.buildBundle(AddMajorActivity.TYPE_ADD_MAJOR_MAIN, "KC_JX_EJ")));
        RecyclerView majors = picker.findViewById(R.id.mMajorListRecyclerView);
        waitUntil("the majors", () -> majors.getAdapter().getItemCount() > 0);
        assertEquals(2, majors.getAdapter().getItemCount());

        // With nothing picked, the submit shows the selectMajor toast and keeps the picker open.
        click(picker, R.id.mSubmitTextView);
        assertEquals(string(R.string.selectMajor), toast());
        assertFalse(picker.isFinishing());
        row(majors, 1).performClick();
        click(picker, R.id.mSubmitTextView);
        assertTrue(picker.isFinishing());
    }
}
