/*
 * Starts the download service as Android starts a manifest service, then takes the manager the
 * service exposes statically and downloads from the stub host. Each listener callback is recorded
 * as a word in events. The success test checks the foreground notification, that start came first,
 * and that the saved bytes match a fresh read of the same URL. The failure test expects error and
 * no success. Destroying the service clears the static manager, so download only works between
 * startCommand and destroy.
 */
package com.quarania.android.jxjy.learn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrevio.easyandroid.download.FileDownLoadListener;
import com.jalrevio.easyandroid.download.FileDownLoadManager;
import com.jalrevio.easyandroid.download.FileDownLoadService;
import com.jalrevio.easyandroid.download.dbcontrol.bean.SQLDownLoadInfo;
import com.quarania.android.jxjy.MyApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** N6 the download service, started as Android starts the manifest's service. */
public class FileDownLoadServiceTest extends LearnTestBase {
    /**
     * Callback names in arrival order; JUnit makes a new test instance for each test method, so
     * every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Test
    public void runsInForegroundAndDownloads() throws Exception {
        // startCommand calls onStartCommand with flags 0 and start id 1; by then the service must
        // be in the foreground with notification id 2 on channel "40".
        ServiceController<FileDownLoadService> service = Robolectric.buildService(FileDownLoadService.class, new Intent())
                .create().startCommand(0, 1);
        assertEquals(2, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("40", shadowOf(service.get()).getLastForegroundNotification().getChannelId());

        File file = new File(MyApplication.getInstance().getFilesDir(), "handout.pdf");
        download(HOST + "/images/files/sample.pdf", file);
        waitUntil("the download", () -> events.contains("success"));
        assertEquals("start", events.get(0));
        // The expected bytes are read from the server itself, so the check does not depend on what
        // the sample file contains.
        try (InputStream in = new URL(HOST + "/images/files/sample.pdf").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        service.destroy();
        // The manager is held statically by the service, so destroy must reset it to null.
        assertNull(FileDownLoadService.getFileDownLoadManager());
    }

    @Test
    public void failedDownloadIsReported() {
        ServiceController<FileDownLoadService> service = Robolectric.buildService(FileDownLoadService.class, new Intent())
                .create().startCommand(0, 1);
        download(HOST + "/images/files/missing.pdf", new File(MyApplication.getInstance().getFilesDir(), "missing.pdf"));
        waitUntil("the error", () -> events.contains("error"));
        assertFalse(events.contains("success"));
        service.destroy();
    }

    /**
     * The listener is set before the task is added, so the start callback cannot be missed;
     * progress callbacks are ignored.
     */
    private void download(String url, File target) {
        FileDownLoadManager manager = FileDownLoadService.getFileDownLoadManager();
        assertNotNull(manager);
        manager.setAllTaskListener(new FileDownLoadListener() {
            @Override
            public void onProgress(SQLDownLoadInfo model, boolean isSuccess) {
            }

            @Override
            public void onStart(SQLDownLoadInfo model) {
                events.add("start");
            }

            @Override
            public void onStop(SQLDownLoadInfo model, boolean isSuccess) {
                events.add("stop");
            }

            @Override
            public void onSuccess(SQLDownLoadInfo model) {
                events.add("success");
            }

            @Override
            public void onError(SQLDownLoadInfo model) {
                events.add("error");
            }
        });
        // Both tests use the same task name, and each test adds exactly one task.
        manager.addTask("task", url, target.getAbsolutePath());
    }
}
