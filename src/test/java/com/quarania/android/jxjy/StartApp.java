/*
 * Scripts one walk through the app and saves screens rather than asserting anything. Each step
 * takes its target class from an intent and opens it reflectively: first the launcher intent, then
 * the intent the launch screen started before it finished. The agreement dialog is found through
 * Robolectric's record of the latest dialog. Drawing a view into a Bitmap yields real pixels only
 * because the class runs in NATIVE graphics mode.
 */
package com.quarania.android.jxjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start, not a test: launches the manifest's launcher activity under Robolectric against the
 * running stub server, accepts the first-run agreement, follows the app to its home screen and writes a
 * PNG of each screen it shows into target/screens. Run: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher's class name is loaded by reflection and narrowed with asSubclass, so a
        // manifest entry that is not an Activity fails here with a ClassCastException.
        Activity launch = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        waitUntil("the agreement dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        save(agreement.getWindow().getDecorView(), "1-agreement");
        agreement.findViewById(R.id.mAgreeTextView).performClick();
        waitUntil("the home screen", launch::isFinishing);
        Intent next = shadowOf(launch).getNextStartedActivity();
        Activity home = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        long until = System.currentTimeMillis() + 3000;
        // The condition ignores the app and turns true three seconds later, which makes waitUntil
        // a fixed pause for the home page's data.
        waitUntil("the home page's data", () -> System.currentTimeMillis() > until);
        save(home.getWindow().getDecorView(), "2-home");
    }

    private static void save(View view, String name) throws IOException {
        // Math.max(1, ...) keeps the bitmap at least 1x1, since createBitmap rejects a zero width
        // or height for a view that has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
