/*
 * Opens the settings screen as a guest. The version line must equal the installed package's
 * versionName with a v prefix, and the logout and password rows must be hidden. The test then logs
 * in while the screen stays open and waits for both rows to appear. The password and unregister
 * rows must each start their own screen, checked by the class name of the next started intent.
 */
package com.quarania.android.jxjy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.ModifyPasswordActivity;
import com.quarania.android.jxjy.ui.mine.SettingActivity;
import com.quarania.android.jxjy.ui.mine.UnregisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J62: the settings screen, its version line and the rows that need a signed-in user. */
public class SettingPageTest extends MineTestBase {

    @Test
    public void accountRowsAppearOnceTheUserLogsIn() throws Exception {
        SettingActivity page = open(SettingActivity.class);
        String version = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        assertEquals("v" + version, text(page, R.id.mVersionTextView));
        assertFalse(shown(page.findViewById(R.id.mLogoutTextView)));
        assertFalse(shown(page.findViewById(R.id.mModifyPasswordTextView)));

        login("zhangsan", PASSWORD);
        // The login happens while the screen is already open, so the rows must change without
        // reopening it; the test polls until both are visible.
        waitUntil("the account rows", () -> shown(page.findViewById(R.id.mLogoutTextView))
                && shown(page.findViewById(R.id.mModifyPasswordTextView)));
        click(page, R.id.mModifyPasswordTextView);
        assertEquals(ModifyPasswordActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page, R.id.mUnRegisterTextView);
        assertEquals(UnregisterActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
