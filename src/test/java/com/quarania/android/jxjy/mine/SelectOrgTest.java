/*
 * Starts as a guest and taps the home page's city text. It picks the second of the two
 * organisations listed by SelectOrgListActivity. The list screen must finish, and the app's module
 * code and cached city id must change. The home page's city text is held from before the choice,
 * so the last check sees that same view updated in place.
 */
package com.quarania.android.jxjy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.quarania.android.jxjy.ui.home.SelectOrgListActivity;

import org.junit.Test;

/** J20: the organisation chosen from the home page's city text. */
public class SelectOrgTest extends MineTestBase {

    @Test
    public void theChosenOrganisationBecomesTheModuleAndTheHomeCity() {
        HomeActivity home = openHome();
        TextView city = home.findViewById(R.id.mProvinceTextView);
        assertEquals(string(R.string.cityDefaultName), city.getText().toString());

        click(home, R.id.mProvinceTextView);
        SelectOrgListActivity page = follow(home, SelectOrgListActivity.class);
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        // The organisations load asynchronously, and exactly two are expected.
        waitUntil("the organisations", () -> list.getAdapter().getItemCount() == 2);
        row(list, 1).performClick();
        // Running the main looper lets the selection reach the app state and the home page before
        // the checks.
        idle();

        assertTrue(page.isFinishing());
        assertEquals("SDEJ", MyApplication.getInstance().getModuleCode());
        assertEquals("61", MyApplication.getInstance().getSpCacheEntity().getCurrentCityId());
        // Event 300 makes the home page show the new city.
        assertEquals("山东", city.getText().toString());
    }
}
