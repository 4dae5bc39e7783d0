/*
 * Drives the certificate-adding screen end to end as lisi. The server profile is reset to hold one
 * certificate. The add screen's refusals are walked through in order (major, number, date), and
 * its RESULT_OK finish is checked. The profile screen then lists two certificates. The older one
 * is deleted and the profile is saved. The server's certInfo must then hold only the new
 * certificate. openHome must run before either screen opens, so the profile is cached first.
 */
package com.quarania.android.jxjy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.AddMajorCertificateActivity;
import com.quarania.android.jxjy.ui.mine.UserInfoActivity;

import org.junit.Test;

/** J19: a professional certificate added to the cached profile, sent by the next profile save. */
public class AddMajorCertificateTest extends MineTestBase {

    @Test
    public void addsACertificateThatTheNextProfileSaveSends() {
        login("lisi", PASSWORD);
        // The profile is replaced whole. Name, ID number, region and a main major are filled so
        // that the later save passes the profile screen's required-field checks. certInfo is given
        // as a JSON string holding one certificate.
        setServerProfile("nickname", "李四", "realName", "李四", "idNumber", UserInfoTest.ID_NUMBER,
                "regionCode", "370000_370100", "regionName", "山东省济南市", "educates", UserInfoTest.MAIN_MAJOR,
                "certInfo", "[{\"code\":\"KC_JX_YJ_001\",\"title\":\"建设工程经济\",\"certId\":\"YJ2019000123\",\"regDate\":\"2019-06-01\"}]");
        openHome();
        AddMajorCertificateActivity page = open(AddMajorCertificateActivity.class);
        RecyclerView majors = page.findViewById(R.id.mMajorListRecyclerView);
        // The majors load asynchronously, so the test polls until the adapter has rows before
        // counting them.
        waitUntil("the majors", () -> majors.getAdapter().getItemCount() > 0);
        // The major whose certificate is held already is not offered.
        assertEquals(1, majors.getAdapter().getItemCount());

        // Each submit made before a required value is given must show that value's toast. The
        // checks come in the order major, certificate number, date, so each step supplies only
        // what the previous toast asked for.
        click(page, R.id.mSubmitTextView);
        assertEquals(string(R.string.selectMajor), toast());
        row(majors, 0).performClick();
        click(page, R.id.mSubmitTextView);
        assertEquals(string(R.string.inputCertificateNo), toast());
        ((EditText) page.findViewById(R.id.mNoEditText)).setText("YJ2023000456");
        click(page, R.id.mSubmitTextView);
        assertEquals(string(R.string.selectTime), toast());
        click(page, R.id.mTimeTextView);
        // pickDate sets only the year and keeps today's month and day, which is why regDate is
        // later checked just by its 2023- prefix.
        pickDate(2023);
        click(page, R.id.mSubmitTextView);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        UserInfoActivity profile = open(UserInfoActivity.class);
        RecyclerView certs = profile.findViewById(R.id.mMajorCertificateRecyclerView);
        // Two rows: the certificate from the server profile and the one just added. Row 0 is the
        // server's one, so deleting it leaves only the new certificate.
        assertEquals(2, certs.getAdapter().getItemCount());
        row(certs, 0).findViewById(R.id.mDeleteImageButton).performClick();
        // The save is tapped only after the city text shows the saved region, so the save's region
        // check sees it.
        waitUntil("the saved region", () -> "济南市".equals(text(profile, R.id.mArea2TextView)));
        click(profile, R.id.mSaveTextView);
        waitUntil("the save", profile::isFinishing);

        // certInfo is stored as a JSON string field, so it is parsed a second time to reach the
        // array.
        JsonArray saved = JsonParser.parseString(field(serverProfile(), "certInfo")).getAsJsonArray();
        assertEquals(1, saved.size());
        JsonObject cert = saved.get(0).getAsJsonObject();
        assertEquals("KC_JX_YJ_002", field(cert, "code"));
        assertEquals("YJ2023000456", field(cert, "certId"));
        assertTrue(field(cert, "regDate").startsWith("2023-"));
    }
}
