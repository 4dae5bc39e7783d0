/*
 * Prepares picked images. copyToCache copies a content address into an ea_picture folder under the
 * app cache. cropCenter and compress then read such a file and write a JPEG to a target the caller
 * chooses. Both decode through decodeUpright, which downsamples and applies EXIF rotation first,
 * so cropping and scaling work on the upright image. Failures surface as IOException.
 */
package com.jalrevio.easyandroid.picture.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择器的文件处理：复制到缓存、居中裁剪、压缩
 */
public final class PictureFileUtils {

    /**
     * 裁剪时解码的最长边上限
     */
    private static final int CROP_MAX_SIDE = 2560;
    /**
     * 压缩后的最长边上限
     */
    private static final int COMPRESS_MAX_SIDE = 1920;

    private PictureFileUtils() {
    }

    /**
     * 选择器在应用缓存目录下的工作目录
     */
    public static File getPictureCacheDir(Context context) {
        // Created on demand, so callers need not prepare it; every call shares this one folder.
        File dir = new File(context.getCacheDir(), "ea_picture");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 把选择器返回的图片复制到缓存目录
     *
     * @return 复制出的文件
     */
    public static File copyToCache(Context context, Uri uri, String namePrefix) throws IOException {
        String extension = null;
        // The extension follows the reported MIME type, so image/png gives png. An unknown or
        // missing type falls back to jpg.
        String type = context.getContentResolver().getType(uri);
        if (!TextUtils.isEmpty(type)) {
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        }
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        // Named by the caller's prefix; an existing file with the same name is overwritten.
        File target = new File(getPictureCacheDir(context), namePrefix + "." + extension);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
        // A zero-byte copy is deleted and reported as an error, so a returned file always has
        // content.
        if (target.length() == 0) {
            target.delete();
            throw new IOException("empty image " + uri);
        }
        return target;
    }

    /**
     * 按比例 ratioX:ratioY 裁出图片中央部分，存为 JPEG
     */
    public static File cropCenter(File source, int ratioX, int ratioY, File target) throws IOException {
        Bitmap bitmap = decodeUpright(source, CROP_MAX_SIDE);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        // Ratios of zero or below keep the whole image, which is still re-encoded as JPEG at
        // quality 90.
        if (ratioX > 0 && ratioY > 0) {
            // Compared as long to avoid int overflow. For example, 3000x2000 at 1:1 is wider than
            // the ratio, giving cropWidth 2000 from x=500. And 1080x1920 at 16:9 keeps the width
            // and gets cropHeight 1080*9/16=607 from y=656.
            if ((long) width * ratioY > (long) height * ratioX) {
                cropWidth = Math.max(1, (int) ((long) height * ratioX / ratioY));
            } else {
                cropHeight = Math.max(1, (int) ((long) width * ratioY / ratioX));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        writeJpeg(cropped, 90, target);
        return target;
    }

    /**
     * 大于 minimumSizeKb 的图片缩小到最长边不超过 1920 并以 quality 存为 JPEG
     *
     * @return 压缩出的文件，不需要压缩时返回 null
     */
    public static File compress(File source, int minimumSizeKb, int quality, File target) throws IOException {
        // The threshold is in KB. With 100, files up to 102400 bytes are left alone and null is
        // returned, so callers must treat null as "keep the source".
        if (source.length() <= minimumSizeKb * 1024L) {
            return null;
        }
        Bitmap bitmap = decodeUpright(source, COMPRESS_MAX_SIDE);
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // For example, 3000x2000 after decoding gives scale 0.64 and a 1920x1280 result. Math.max
        // keeps each side at least 1.
        if (longSide > COMPRESS_MAX_SIDE) {
            float scale = (float) COMPRESS_MAX_SIDE / longSide;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        writeJpeg(bitmap, quality, target);
        return target;
    }

    /**
     * 解码（按 maxSide 采样）并按 EXIF 方向转正
     */
    private static Bitmap decodeUpright(File source, int maxSide) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Reads only the size. For an undecodable file the sizes are negative, so the loop below
        // never runs and the full decode returns null.
        BitmapFactory.decodeFile(source.getAbsolutePath(), bounds);
        int sampleSize = 1;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        // Doubles the sample size only while the halved long side stays at or above maxSide, so
        // the result is not capped at maxSide. With maxSide 2560, a 6000 side decodes at sample 2
        // (about 3000) and a 4000 side stays at 1.
        while (longSide / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(source.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored orientation values leave the
            // bitmap as decoded.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (IOException e) {
            // No readable EXIF: keep the decoded orientation.
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // For 90 and 270 degrees, width and height swap, so callers see the upright size.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private static void writeJpeg(Bitmap bitmap, int quality, File target) throws IOException {
        try (OutputStream out = new FileOutputStream(target)) {
            // Bitmap.compress signals failure by returning false, which is turned into an
            // IOException here.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                throw new IOException("cannot write " + target);
            }
        }
    }
}
