/*
 * Wraps Glide for common image loads and for saving a downloaded image to the gallery. Each load
 * method first asks the private with helper for a RequestManager. It returns silently on null,
 * which happens when there is no ImageView or the Activity context is already destroyed, and
 * otherwise builds a request with its own options. downloadImageToGallery loads a Bitmap through
 * the application context, moves the JPEG write onto a single background thread via
 * saveBitmapToGallery, and posts the result toast back to the main thread. How the image is saved
 * depends on the SDK level: from Android 10 it goes through MediaStore with a pending flag, and
 * before that it is written to the public Pictures directory and then scanned.
 */
package com.jalrevio.easyandroid.glide;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载工具（基于 Glide）
 */
public class EasyGlide {

    /**
     * 占位/失败时显示的浅灰色
     */
    private static final int HOLDER_COLOR = 0xFFEEEEEE;

    /**
     * One worker thread, so gallery saves run one at a time in the order their bitmaps arrive;
     * nothing here shuts it down.
     */
    private static final ExecutorService SAVE_EXECUTOR = Executors.newSingleThreadExecutor();

    private EasyGlide() {
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context, imageView);
        if (manager == null) return;
        manager.load(url).into(imageView);
    }

    /**
     * 加载网络图片，带占位图和失败图
     */
    public static void loadImageWithHolder(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context, imageView);
        if (manager == null) return;
        // The same gray drawable serves as placeholder and error, so a failed load looks the same
        // as one still in progress.
        manager.load(url)
                .apply(new RequestOptions()
                        .placeholder(new ColorDrawable(HOLDER_COLOR))
                        .error(new ColorDrawable(HOLDER_COLOR)))
                .into(imageView);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        RequestManager manager = with(context, imageView);
        if (manager == null) return;
        manager.load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * 加载圆形图片
     *
     * @param placeholderRes 占位图（加载失败或地址为空时也显示它）
     */
    public static void loadCircleImage(Context context, String url, ImageView imageView, int placeholderRes) {
        RequestManager manager = with(context, imageView);
        if (manager == null) return;
        // placeholder shows while loading, error after a failed load and fallback for a null url,
        // so the view shows placeholderRes in every case except a successful load.
        manager.load(url)
                .apply(RequestOptions.circleCropTransform()
                        .placeholder(placeholderRes)
                        .error(placeholderRes)
                        .fallback(placeholderRes))
                .into(imageView);
    }

    /**
     * 加载圆角图片
     *
     * @param radius 圆角半径（dp）
     */
    public static void loadRoundCornerImage(Context context, String url, int radius, ImageView imageView) {
        RequestManager manager = with(context, imageView);
        if (manager == null) return;
        // Converts dp to pixels, e.g. radius 8 at density 2.0 gives 16px; max keeps it at least
        // one pixel, so radius 0 still yields 1.
        int radiusPx = Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                imageView.getResources().getDisplayMetrics()));
        manager.load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radiusPx)))
                .into(imageView);
    }

    /**
     * 加载本地图片
     *
     * @param path 本地文件路径
     */
    public static void loadFileImage(Context context, String path, ImageView imageView) {
        RequestManager manager = with(context, imageView);
        if (manager == null) return;
        // An empty path becomes a null model rather than a File with an empty path.
        manager.load(TextUtils.isEmpty(path) ? null : new File(path)).into(imageView);
    }

    /**
     * 下载网络图片并保存到系统相册，结果以 Toast 提示
     *
     * @param url 图片地址
     */
    public static void downloadImageToGallery(Context context, String url) {
        if (context == null) return;
        // The application context is used for both the request and the toast, so neither is tied
        // to a screen that may close while the download runs.
        final Context appContext = context.getApplicationContext();
        if (TextUtils.isEmpty(url)) {
            showSaveResult(appContext, false);
            return;
        }
        Glide.with(appContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull final Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Writing the file is disk work, so it is done off the main thread.
                SAVE_EXECUTOR.execute(() -> {
                    boolean ok = saveBitmapToGallery(appContext, resource);
                    // The save result is computed on the executor thread, so the toast is posted
                    // back to the main looper before it is shown.
                    new Handler(Looper.getMainLooper()).post(() -> showSaveResult(appContext, ok));
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                showSaveResult(appContext, false);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static void showSaveResult(Context context, boolean success) {
        Toast.makeText(context, success ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 以 JPEG 写入相册：Android 10 起经 MediaStore 写入 Pictures/，之前写入公共 Pictures 目录后登记到 MediaStore
     */
    private static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentResolver resolver = context.getContentResolver();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are written; it
            // is cleared to 0 only after the write succeeds.
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    // The inserted row is deleted on any write failure, so no empty pending entry
                    // is left behind.
                    resolver.delete(uri, null, null);
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                resolver.delete(uri, null, null);
                return false;
            }
            values.clear();
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return true;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The directory is created only when missing; if creation fails, false is returned before
        // any stream is opened.
        if (!dir.exists() && !dir.mkdirs()) return false;
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Registers the file with the media scanner so it shows in the gallery; no completion
        // callback is given, so true is returned without waiting for the scan.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return true;
    }

    /**
     * context 为空时改用 ImageView；Activity 已销毁时返回 null（Glide 会对其抛异常）
     */
    @Nullable
    private static RequestManager with(Context context, ImageView imageView) {
        if (imageView == null) return null;
        Context ctx = context != null ? context : imageView.getContext();
        if (ctx instanceof Activity && ((Activity) ctx).isDestroyed()) return null;
        return Glide.with(ctx);
    }
}
