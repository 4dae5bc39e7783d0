package com.quarania.android.jxjy.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarania.android.jxjy.AppTestBase;
import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.ui.HomeActivity;
import com.jalrevio.easyandroid.weigit.dialog_default.MyAppDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Helpers of the profile area: screens opened here are destroyed after each test (they register
 * EventBus), and plain HTTP calls read or set the stub server's state of the signed-in user.
 */
abstract class MineTestBase extends AppTestBase {
    static final String PASSWORD = "abc12345";

    <T extends Activity> T open(Class<T> type, Intent intent) {
        return launch(type, intent);
    }

    <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent());
    }

    /** Opens the screen that {@code from} has just started, with the intent it built. */
    <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no screen started", next);
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }

    /** The home shell, as the app opens it after start; for a signed-in user it caches the profile. */
    HomeActivity openHome() {
        HomeActivity home = open(HomeActivity.class);
        if (MyApplication.getInstance().isAlreadyLogin()) {
            waitUntil("the cached profile", () -> MyApplication.getInstance().getSpUserEntity().userInfo != null);
        }
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view, then lets the main looper run (ButterKnife drops a second tap before that). */
    static boolean click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return true;
    }

    /** Row {@code position} of a list, laid out if the screen has not done it yet. */
    static View row(RecyclerView list, int position) {
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            holder = list.findViewHolderForAdapterPosition(position);
        }
        org.junit.Assert.assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Types into the latest one-line input pop-up and taps its confirm button. */
    static PopupWindow submitPopup(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup root = (ViewGroup) popup.getContentView();
        ((EditText) root.getChildAt(0)).setText(text);
        root.getChildAt(1).performClick();
        idle();
        return popup;
    }

    /** Answers the date picker that is showing: the given year, today's month and day. */
    static void pickDate(int year) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((NumberPicker) ((ViewGroup) root.getChildAt(2)).getChildAt(0)).setValue(year);
        ((ViewGroup) root.getChildAt(0)).getChildAt(1).performClick();
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static boolean choiceShown() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyAppDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** The latest single-choice dialog: picks the row with this text and confirms. */
    static void choose(String item) {
        MyAppDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MyAppDialog && d.isShowing()) {
                dialog = (MyAppDialog) d;
            }
        }
        org.junit.Assert.assertNotNull("no choice dialog", dialog);
        ListView list = dialog.findViewById(R.id.ea_dialog_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                dialog.findViewById(R.id.ea_dialog_positive).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + item);
    }

    static String token() {
        return MyApplication.getInstance().getToken();
    }

    /** The signed-in user's profile as the server holds it (zaUserInfoDto). */
    static JsonObject serverProfile() {
        return call("GET", "/api/edu/person?token=" + token(), null).getAsJsonObject().getAsJsonObject("zaUserInfoDto");
    }

    /**
     * Replaces the signed-in user's stored profile, given as name/value pairs (fields left out are
     * cleared), so a test does not depend on what earlier tests saved.
     */
    static void setServerProfile(String... nameValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < nameValues.length; i += 2) {
            body.addProperty(nameValues[i], nameValues[i + 1]);
        }
        call("POST", "/api/edu/person?token=" + token(), body.toString());
    }

    static String field(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A stub server call; returns the envelope's data and fails on a non-zero code. */
    static JsonElement call(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(HOST + path).openConnection();
            c.setRequestMethod(method);
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject envelope = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                org.junit.Assert.assertEquals(envelope.toString(), 0, envelope.get("code").getAsInt());
                return envelope.get("data");
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
