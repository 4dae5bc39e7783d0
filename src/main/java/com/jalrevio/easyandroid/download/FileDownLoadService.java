/*
 * Android service that holds one FileDownLoadManager in a static field, so other code can reach it
 * through getFileDownLoadManager while the service lives. onCreate builds the manager, after going
 * foreground on API 26 and later. onStart rebuilds it if it has been cleared, and onDestroy stops
 * all tasks and clears the field. The getter therefore returns null before the service is created
 * and after it is destroyed.
 */
package com.jalrevio.easyandroid.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

/**
 * 大文件下载服务
 */
public class FileDownLoadService extends Service {

    private static FileDownLoadManager fileDownLoadManager;

    public static FileDownLoadManager getFileDownLoadManager() {
        return fileDownLoadManager;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // The service is used by starting it, not by binding, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and later a notification channel must exist before its notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String CHANNEL_ID = "40";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "App Service", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID).build();
            // Promotes the service to the foreground with an empty notification on that channel; 2
            // is the id passed for that notification.
            startForeground(2, notification);
        }
        fileDownLoadManager = new FileDownLoadManager(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fileDownLoadManager.stopAllTask();
        // Clearing the static field makes the getter return null after destruction and lets a
        // later onStart build a fresh manager.
        fileDownLoadManager = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // Builds a manager only when none exists, so repeated start requests reuse the one made in
        // onCreate.
        if (fileDownLoadManager == null) {
            fileDownLoadManager = new FileDownLoadManager(this);
        }
    }


}
