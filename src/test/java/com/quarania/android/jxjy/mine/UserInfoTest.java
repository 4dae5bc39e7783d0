/*
 * Covers lisi's profile screen. One test edits each field through pop-ups, dialogs and the date
 * picker, then checks the server's stored values after save. Others cover the order in which save
 * refuses missing fields, uploading and deleting ID card photos, the app-settings fallback on
 * denied storage permission, and the retry of a failed city list. Each test calls openHome before
 * opening UserInfoActivity, so the profile is cached first. pickRegion chooses a province and then
 * a city, waiting until each list has arrived.
 */
package com.quarania.android.jxjy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.mine.MajorManagerActivity;
import com.quarania.android.jxjy.ui.mine.UserInfoActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** J16 and J17: the profile screen of lisi, its edits, checks, photo upload and save. */
public class UserInfoTest extends MineTestBase {
    /**
     * A one-entry educates value with master yes, used so that the save's major check passes.
     */
    static final String MAIN_MAJOR = "[{\"typeCode\":\"KC_JX_YJ_001\",\"typeName\":\"建设工程经济\",\"master\":\"yes\"}]";
    /**
     * An ID number the screen accepts. The one rejected in the refusal test differs from it only
     * in its last character.
     */
    static final String ID_NUMBER = "370102198805120017";

    @Test
    public void editsAndSavesTheProfile() {
        login("lisi", PASSWORD);
        setServerProfile("nickname", "李四", "educates", MAIN_MAJOR);
        openHome();
        UserInfoActivity page = open(UserInfoActivity.class);
        // MAIN_MAJOR shows as a single child of the main-major layout.
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.mMajorMainWrapLayout)).getChildCount());

        click(page, R.id.mRealNameRow);
        // Each row tap opens a one-line pop-up; submitPopup types into the latest one and confirms
        // it.
        submitPopup("李四");
        click(page, R.id.mIdCardNoRow);
        submitPopup(ID_NUMBER);
        click(page, R.id.mWomanRadioButton);
        click(page, R.id.mBirthdayRow);
        pickDate(1988);
        // The education list may not have loaded at the first tap, so the tap is repeated until
        // the choice dialog shows.
        waitUntil("the education list", () -> click(page, R.id.mEducationRow) && choiceShown());
        choose("本科");
        pickRegion(page);
        // the majors saved in their own screen (event 401) keep the edits not saved yet
        click(page, R.id.mMajorRow);
        MajorManagerActivity majors = follow(page, MajorManagerActivity.class);
        click(majors, R.id.mSaveTextView);
        waitUntil("the majors' save", majors::isFinishing);
        // The birthday is read from the screen before saving because its month and day are
        // today's, so the server value is compared with what was shown.
        String birthday = text(page, R.id.mBirthdayTextView);
        click(page, R.id.mSaveTextView);
        waitUntil("the save", page::isFinishing);

        assertEquals(string(R.string.saveSuccess), toast());
        JsonObject saved = serverProfile();
        assertEquals("李四", field(saved, "realName"));
        assertEquals(ID_NUMBER, field(saved, "idNumber"));
        // The woman radio button is stored as F, and the chosen education as BK.
        assertEquals("F", field(saved, "gender"));
        assertTrue(birthday, birthday.startsWith("1988-"));
        assertEquals(birthday, field(saved, "birthday"));
        assertEquals("BK", field(saved, "educational"));
        assertEquals("370000_370100", field(saved, "regionCode"));
        assertEquals("山东省济南市", field(saved, "regionName"));
    }

    @Test
    public void saveIsRefusedUntilNameIdRegionAndMajorAreGiven() {
        login("lisi", PASSWORD);
        setServerProfile("nickname", "李四");
        openHome();
        UserInfoActivity page = open(UserInfoActivity.class);

        // Each save tap reports the first missing field: real name, then ID number, then region,
        // then major.
        click(page, R.id.mSaveTextView);
        assertEquals(string(R.string.inputRealName), toast());
        click(page, R.id.mRealNameRow);
        // A name in the wrong format shows an error toast and leaves the same pop-up open; a valid
        // name closes it.
        PopupWindow popup = submitPopup("li si");
        assertEquals("输入真实姓名格式错误", toast());
        assertTrue(popup.isShowing());
        submitPopup("李四");
        assertFalse(popup.isShowing());

        click(page, R.id.mSaveTextView);
        assertEquals(string(R.string.inputIdCarNo), toast());
        click(page, R.id.mIdCardNoRow);
        submitPopup("370102198805120018");
        assertEquals("输入身份证号格式错误", toast());
        submitPopup(ID_NUMBER);

        click(page, R.id.mSaveTextView);
        assertEquals(string(R.string.selectArea), toast());
        pickRegion(page);
        click(page, R.id.mSaveTextView);
        assertEquals(string(R.string.empty_major), toast());

        assertFalse(page.isFinishing());
        // No save reached the server, so realName is still the value cleared by setServerProfile.
        assertNull(field(serverProfile(), "realName"));
    }

    @Test
    public void uploadsAnIdCardPhotoAndDropsTheDeletedOne() throws Exception {
        login("lisi", PASSWORD);
        setServerProfile("nickname", "李四", "realName", "李四", "idNumber", ID_NUMBER, "regionCode", "370000_370100",
                "regionName", "山东省济南市", "educates", MAIN_MAJOR, "cardImgBack", "/files/avatar.png");
        openHome();
        UserInfoActivity page = open(UserInfoActivity.class);
        // A valid name and ID number on file can no longer be edited.
        assertFalse(page.findViewById(R.id.mRealNameRow).isEnabled());
        assertFalse(page.findViewById(R.id.mIdCardNoRow).isEnabled());
        // The server profile holds a back image, so that image's delete button is shown.
        assertTrue(shown(page.findViewById(R.id.mDeleteIdCardBackgroundImageButton)));

        // Storage permissions are granted first so the front-image tap goes straight to the
        // content picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(page, R.id.mIdCardFrontImageView);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.intent.getAction());
        // The picker's result carries a file URI to the PNG built by photo(), as a gallery pick
        // would.
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        // The front image's delete button appears once the upload has finished.
        waitUntil("the upload", () -> shown(page.findViewById(R.id.mDeleteIdCardFrontImageButton)));
        click(page, R.id.mDeleteIdCardBackgroundImageButton);

        waitUntil("the saved region", () -> "济南市".equals(text(page, R.id.mArea2TextView)));
        click(page, R.id.mSaveTextView);
        waitUntil("the save", page::isFinishing);

        JsonObject saved = serverProfile();
        // The deleted back image is cleared on the server. The front image holds the /upload/ path
        // returned by the upload, which the stub serves under /images.
        assertNull(field(saved, "cardImgBack"));
        String url = field(saved, "cardImgPositive");
        assertTrue(url, url.startsWith("/upload/"));
        HttpURLConnection image = (HttpURLConnection) new URL(HOST + "/images" + url).openConnection();
        assertEquals(200, image.getResponseCode());
        assertTrue(image.getContentLength() > 0);
    }

    @Test
    public void aDeniedStoragePermissionOpensNoPickerButTheAppSettings() {
        login("lisi", PASSWORD);
        openHome();
        UserInfoActivity page = open(UserInfoActivity.class);
        click(page, R.id.mHeaderRow);
        // The header tap asks for permissions; the test answers with every requested one denied.
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        idle();

        assertEquals("请允许必要的权限", toast());
        boolean settings = false;
        // All started screens are drained. None may be the content picker, and at least one must
        // be the app-details settings.
        for (Intent next; (next = shadowOf(page).getNextStartedActivity()) != null; ) {
            assertNotEquals("no picker", Intent.ACTION_GET_CONTENT, next.getAction());
            settings |= Settings.ACTION_APPLICATION_DETAILS_SETTINGS.equals(next.getAction());
        }
        assertTrue(settings);
    }

    /** A city list that failed to come is asked for again, for that province, by a tap on the city. */
    @Test
    public void aTapOnTheCityAsksAgainForTheCities() {
        login("lisi", PASSWORD);
        setServerProfile("nickname", "李四");
        openHome();
        UserInfoActivity page = open(UserInfoActivity.class);
        waitUntil("the provinces", () -> click(page, R.id.mArea1TextView) && choiceShown());
        // no other test asks for this province's cities, so none are cached
        failNext("/api/region/selectRegion");
        choose("北京市");
        // Waiting lets the failed request end. The first city tap then asks for the cities again,
        // and the second tap shows the list that has arrived.
        waitForRequests();
        click(page, R.id.mArea2TextView);
        waitForRequests();
        click(page, R.id.mArea2TextView);
        assertTrue(choiceShown());
        choose("北京市");
        // The chosen city lands in the city text.
        assertEquals("北京市", text(page, R.id.mArea2TextView));
    }

    /** Province 山东省, then city 济南市, each once its list has arrived. */
    private static void pickRegion(UserInfoActivity page) {
        // Each list may arrive after the first tap, so the tap is repeated until its choice dialog
        // shows.
        waitUntil("the provinces", () -> click(page, R.id.mArea1TextView) && choiceShown());
        choose("山东省");
        waitUntil("the cities", () -> click(page, R.id.mArea2TextView) && choiceShown());
        choose("济南市");
    }

    /** A real PNG file, as a gallery would hand it over. */
    private static File photo() throws Exception {
        // A 320 by 240 RGB image with one red pixel, written as a real PNG file that is deleted
        // when the JVM exits.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        image.setRGB(10, 10, 0xFF0000);
        File file = File.createTempFile("idcard", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file;
    }
}
