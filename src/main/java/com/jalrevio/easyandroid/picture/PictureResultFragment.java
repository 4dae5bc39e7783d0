/*
 * Acts as a headless fragment. Callers hand it a request through setRequest before adding it.
 * onCreate opens the system picker, allowing multiple picks only when more than one image can
 * still be taken. The result URIs are cut down to the remaining count and processed one by one on
 * a shared single-thread executor, where each is copied to cache and optionally cropped and
 * compressed. Back on the main thread, the processed images either replace the previous selection
 * (single mode) or are appended to it. Every outcome ends in deliverResult or deliverCancel, and
 * both remove the fragment before calling the listener.
 */
package com.jalrevio.easyandroid.picture;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jalrevio.easyandroid.picture.config.PictureConfig;
import com.jalrevio.easyandroid.picture.config.PictureMimeType;
import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.picture.listener.OnResultCallbackListener;
import com.jalrevio.easyandroid.picture.tools.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 无界面 Fragment：打开系统选择器，收到结果后在后台复制、裁剪、压缩，再在主线程回调并移除自己
 */
public class PictureResultFragment extends Fragment {

    static final String TAG = "ea_picture_selector";
    private static final String LOG_TAG = "PictureSelector";
    /**
     * Shared by all instances, so concurrent requests are processed one after another.
     */
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private PictureSelectionModel mModel;
    private OnResultCallbackListener<LocalMedia> mListener;
    /**
     * 本次还能选几张
     */
    private int mRemaining;

    /**
     * Must be called before the fragment is added. Without a model, onCreate removes the fragment
     * and opens nothing.
     */
    void setRequest(PictureSelectionModel model, OnResultCallbackListener<LocalMedia> listener) {
        mModel = model;
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept across rotation so the pending request and its listener survive until the result.
        setRetainInstance(true);
        if (mModel == null) {
            // Re-created by the system without a request: nothing to deliver to.
            removeSelf();
            return;
        }
        openChooser();
    }

    private boolean isSingle() {
        return mModel.selectionMode == PictureConfig.SINGLE;
    }

    private void openChooser() {
        // Example: max 9 with 3 already selected leaves 6, with multiple picks allowed. Single
        // mode always allows 1, whatever was selected before.
        int max = isSingle() ? 1 : mModel.maxSelectNum;
        mRemaining = isSingle() ? 1 : max - mModel.selectionData.size();
        // Already at the limit: the user is told and the request ends as a cancel.
        if (mRemaining <= 0) {
            Toast.makeText(requireContext(), "最多选择" + max + "张图片", Toast.LENGTH_SHORT).show();
            deliverCancel();
            return;
        }
        String mime = PictureMimeType.getMimeFilter(mModel.chooseMode);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mime);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mRemaining > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, PictureConfig.CHOOSE_REQUEST);
            return;
        } catch (ActivityNotFoundException e) {
            Log.w(LOG_TAG, "no ACTION_GET_CONTENT handler, trying ACTION_PICK");
        }
        // Fallback when no app handles GET_CONTENT: pick from external image storage with the same
        // MIME filter.
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mime);
        if (mRemaining > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(pick, PictureConfig.CHOOSE_REQUEST);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), "没有可用的相册", Toast.LENGTH_SHORT).show();
            deliverCancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other request codes belong to the base class.
        if (requestCode != PictureConfig.CHOOSE_REQUEST) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A result can arrive after removeSelf has cleared the model. There is then nothing to
        // process.
        if (mModel == null) {
            removeSelf();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            // Multiple picks come as ClipData and a single pick as getData(). When ClipData
            // exists, getData() is not read.
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) uris.add(uri);
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        if (uris.isEmpty()) {
            deliverCancel();
            return;
        }
        // The application context is used because the fragment is removed before the worker's
        // toasts and file work may finish.
        final Context context = requireContext().getApplicationContext();
        if (uris.size() > mRemaining) {
            Toast.makeText(context, "最多选择" + (isSingle() ? 1 : mModel.maxSelectNum) + "张图片，多选的已忽略",
                    Toast.LENGTH_SHORT).show();
            // Example: 6 remaining and 8 picked keeps the first 6.
            uris = new ArrayList<>(uris.subList(0, mRemaining));
        }
        final List<Uri> chosen = uris;
        // Copied into a local because removeSelf nulls mModel while the worker may still be using
        // it.
        final PictureSelectionModel model = mModel;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            List<LocalMedia> picked = new ArrayList<>();
            long stamp = System.currentTimeMillis();
            for (int i = 0; i < chosen.size(); i++) {
                try {
                    // Names share one timestamp and differ by index, for example IMG_<stamp>_0 and
                    // IMG_<stamp>_1.
                    picked.add(process(context, model, chosen.get(i), "IMG_" + stamp + "_" + i));
                } catch (Exception e) {
                    // A URI that fails is logged and skipped. The others are still processed.
                    Log.e(LOG_TAG, "cannot read " + chosen.get(i), e);
                }
            }
            mainHandler.post(() -> {
                if (picked.isEmpty()) {
                    Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show();
                    deliverCancel();
                    return;
                }
                List<LocalMedia> result = new ArrayList<>();
                // Multiple mode appends the new picks to the existing selection. Single mode
                // returns only the new pick.
                if (!isSingle()) {
                    result.addAll(model.selectionData);
                }
                result.addAll(picked);
                deliverResult(result);
            });
        });
    }

    /**
     * 复制到缓存，按需裁剪和压缩
     */
    private static LocalMedia process(Context context, PictureSelectionModel model, Uri uri, String name) throws Exception {
        LocalMedia media = new LocalMedia();
        // path keeps the original URI string. The real, cut and compress paths point to files in
        // the cache.
        media.setPath(uri.toString());
        File file = PictureFileUtils.copyToCache(context, uri, name);
        media.setRealPath(file.getAbsolutePath());
        File dir = PictureFileUtils.getPictureCacheDir(context);
        if (model.enableCrop) {
            file = PictureFileUtils.cropCenter(file, model.aspectRatioX, model.aspectRatioY,
                    new File(dir, "CUT_" + name + ".jpg"));
            media.setCutPath(file.getAbsolutePath());
        }
        // Compression works on the cropped file when cropping is on, and otherwise on the cached
        // copy.
        if (model.isCompress) {
            File compressed = PictureFileUtils.compress(file, model.minimumCompressSize, model.compressQuality,
                    new File(dir, "COMPRESS_" + name + ".jpg"));
            // A null from compress leaves compressPath unset, so callers must fall back to another
            // path.
            if (compressed != null) {
                media.setCompressPath(compressed.getAbsolutePath());
            }
        }
        return media;
    }

    private void deliverResult(List<LocalMedia> result) {
        // Read before removeSelf clears the field.
        OnResultCallbackListener<LocalMedia> listener = mListener;
        removeSelf();
        if (listener != null) {
            listener.onResult(result);
        }
    }

    private void deliverCancel() {
        OnResultCallbackListener<LocalMedia> listener = mListener;
        removeSelf();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void removeSelf() {
        mListener = null;
        mModel = null;
        FragmentManager fm = getFragmentManager();
        if (fm != null && isAdded()) {
            // commitAllowingStateLoss lets removal proceed even if the activity has already saved
            // its state when the result arrives.
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
