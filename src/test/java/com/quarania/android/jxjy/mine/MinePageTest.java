/*
 * Checks the home shell's fourth tab. For a signed-in user, the name and the four counters must
 * match the stub server's person/sta endpoint. For a guest, the header shows the login prompt and
 * dashes and opens LoginActivity. A page whose fragment is detached and reattached must still
 * follow a later login. mineTab taps the tab, runs the main looper and finds the MineFragment
 * among the fragment manager's fragments. The local text helper reads from a View rather than an
 * Activity.
 */
package com.quarania.android.jxjy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.fragment.MineFragment;
import com.quarania.android.jxjy.ui.mine.LoginActivity;
import com.quarania.android.jxjy.ui.mine.SettingActivity;
import com.quarania.android.jxjy.ui.mine.ShareAppActivity;
import com.quarania.android.jxjy.ui.mine.UserInfoActivity;

import org.junit.Test;

/** J15: the "mine" tab of the home shell, its header, counters and links. */
public class MinePageTest extends MineTestBase {

    @Test
    public void showsTheUserAndTheServersCounters() {
        login("zhangsan", PASSWORD);
        HomeActivity home = openHome();
        View mine = mineTab(home);
        // The counters start as -- and are replaced when the app's request returns. Waiting on the
        // certificate counter lets the compared values arrive first.
        waitUntil("the counters", () -> !"--".equals(text(mine, R.id.mMyCertificateCountTextView)));

        // The expected numbers come from the same endpoint, queried directly with the current
        // token, so the test does not hard-code the stub's data.
        JsonObject counters = call("GET", "/api/edu/person/sta?userName=zhangsan&token=" + token(), null).getAsJsonObject();
        assertEquals("zhangsan", text(mine, R.id.mNickNameTextView));
        assertTrue(shown(mine.findViewById(R.id.mPersonalInfoTextView)));
        assertEquals(counters.get("orders").getAsString(), text(mine, R.id.mOrderCountTextView));
        assertEquals(counters.get("cert").getAsString(), text(mine, R.id.mMyCertificateCountTextView));
        assertEquals(counters.get("period").getAsString(), text(mine, R.id.mCourseTimeProveCountTextView));
        assertEquals(counters.get("deduction").getAsString(), text(mine, R.id.mSubCourseTimeCountTextView));

        mine.findViewById(R.id.mNickNameTextView).performClick();
        follow(home, UserInfoActivity.class);
    }

    @Test
    public void guestSeesTheLoginPromptAndTheHeaderOpensLogin() {
        HomeActivity home = openHome();
        View mine = mineTab(home);

        assertEquals(string(R.string.mine_login), text(mine, R.id.mNickNameTextView));
        // A guest's counters stay at the -- placeholder.
        assertEquals("--", text(mine, R.id.mOrderCountTextView));
        mine.findViewById(R.id.mHeaderImageView).performClick();
        follow(home, LoginActivity.class);

        // The gear and row 2 stay open to guests.
        mine.findViewById(R.id.mSettingImageButton).performClick();
        follow(home, SettingActivity.class);
        mine.findViewById(R.id.mRow2TitleTextView).performClick();
        follow(home, ShareAppActivity.class);
    }

    /** A page whose view is rebuilt while the page itself lives on still follows a login. */
    @Test
    public void aRebuiltPageStillShowsTheLogin() {
        HomeActivity home = openHome();
        mineTab(home);
        Fragment mine = null;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment;
            }
        }
        // Detaching and reattaching rebuilds the fragment's view but keeps the same fragment
        // instance. The login happens only afterwards, so the rebuilt view must still be updated.
        home.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        login("zhangsan", PASSWORD);
        // The view is read after the rebuild, since the earlier view is no longer the one shown.
        View page = mine.getView();
        waitUntil("the name", () -> "zhangsan".equals(text(page, R.id.mNickNameTextView)));
    }

    /** Taps the fourth bottom tab and returns the page it shows. */
    private static View mineTab(HomeActivity home) {
        // The tab layout's first child holds the tab views; index 3 is the fourth tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.mBottomCommonTabLayout)).getChildAt(0);
        tabs.getChildAt(3).performClick();
        // Running the main looper lets the fragment change started by the tap complete before the
        // fragments are searched.
        idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return fragment.getView();
            }
        }
        // Reached when the tap left no MineFragment in the fragment manager.
        throw new AssertionError("no mine page");
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
