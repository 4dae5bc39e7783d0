/*
 * Static Android helpers for copying text to the clipboard, saving a rendered View as a JPEG in
 * the shared gallery, reading the app's version name and code, and hiding the soft keyboard.
 * saveImageToGallery draws the view with drawView, inserts a MediaStore row and writes the JPEG
 * into it. On success it posts EVENT_IMAGE_SAVED on the default EventBus; on any failure it
 * deletes the row and shows a toast instead. The version lookups share getPackageInfo and fall
 * back to "" or 0.
 */
package com.jalrevio.easyandroid.dw.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrevio.easyandroid.R;
import com.jalrevio.easyandroid.easy.EasyToast;

import org.greenrobot.eventbus.EventBus;

import java.io.OutputStream;

/**
 * App常用工具
 */
public final class AppTools {

    /**
     * saveImageToGallery保存成功后通过EventBus发出的Integer事件
     */
    private static final int EVENT_IMAGE_SAVED = 100;

    private AppTools() {
    }

    /**
     * 复制文字到剪贴板
     *
     * @return 是否成功
     */
    public static boolean copy(Context context, String text) {
        try {
            // Any exception from the system service is reported as false rather than thrown.
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                return false;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 把View当前的画面保存为JPEG到系统相册（MediaStore，Pictures/应用名），
     * 成功后EventBus发出Integer事件EVENT_IMAGE_SAVED(100)，失败时toast提示
     */
    public static void saveImageToGallery(Context context, View view) {
        Uri uri = null;
        ContentResolver resolver = context.getContentResolver();
        try {
            Bitmap bitmap = drawView(view);
            ContentValues values = new ContentValues();
            // The millisecond timestamp keeps names distinct for saves made at different times.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES + "/" + context.getApplicationInfo().loadLabel(context.getPackageManager()));
                // IS_PENDING 1 keeps the new entry hidden until the bytes are written and it is
                // reset to 0 below. Before Android Q neither column is set.
                values.put(MediaStore.Images.Media.IS_PENDING, 1);
            }
            // A null Uri or a null stream is turned into an exception, so every failure takes the
            // same cleanup and toast path.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                throw new IllegalStateException("MediaStore insert failed");
            }
            OutputStream out = resolver.openOutputStream(uri);
            if (out == null) {
                throw new IllegalStateException("MediaStore open failed");
            }
            boolean written;
            try {
                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                // Closed in finally, so the stream is released even when compress throws.
                closeQuietly(out);
            }
            bitmap.recycle();
            if (!written) {
                throw new IllegalStateException("JPEG compress failed");
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
        } catch (Exception e) {
            // Deletes the partially written or still-pending row so no broken entry stays in the
            // gallery.
            if (uri != null) {
                try {
                    resolver.delete(uri, null, null);
                } catch (Exception ignored) {
                    // 清理失败不影响提示
                }
            }
            EasyToast.getDEFAULT().show(R.string.ea_save_image_failed);
            return;
        }
        // Reached only on success. The int is autoboxed, so subscribers receive an Integer event.
        EventBus.getDefault().post(EVENT_IMAGE_SAVED);
    }

    /**
     * 数据已由compress写入文件描述符，关闭时的异常不影响结果
     */
    private static void closeQuietly(OutputStream out) {
        try {
            out.close();
        } catch (Exception ignored) {
            // 忽略
        }
    }

    /**
     * View画到Bitmap上（未布局过的View先按自身大小测量）
     */
    private static Bitmap drawView(View view) {
        // A view with no size yet is measured UNSPECIFIED and takes its wanted size. If that size
        // is still 0, createBitmap throws and the caller shows the failure toast.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // JPEG没有透明通道，透明背景画成白色
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getLongVersionCode carries versionCodeMajor in its high 32 bits, and the int cast
            // keeps only the low 32 bits.
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flags 0 asks for no extra details. A NameNotFoundException becomes null, which the
            // callers map to "" or 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When nothing has focus, the decor view's token is used so the keyboard can still be
        // hidden for this window.
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
    }
}
