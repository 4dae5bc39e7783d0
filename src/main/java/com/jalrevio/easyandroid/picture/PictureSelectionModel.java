/*
 * Collects picking options through chained setters that each return the same instance. It then
 * either starts a pick with forResult or shows a full-screen preview with openExternalPreview.
 * forResult hands this model itself, not a snapshot, plus the listener to a new
 * PictureResultFragment added to the host activity. Both terminal calls get the host from the
 * owning PictureSelector, which can return null once the activity is gone. In that case, or while
 * the activity is finishing, they do nothing.
 */
package com.jalrevio.easyandroid.picture;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.jalrevio.easyandroid.picture.config.PictureConfig;
import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.picture.listener.OnResultCallbackListener;
import com.jalrevio.easyandroid.picture.tools.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择参数。选图交给系统选择器（ACTION_GET_CONTENT），选出的图片复制到缓存后按参数裁剪、压缩。
 * 只影响原选择器界面的参数（列数、预览、裁剪框样式等）在这里不改变结果。
 */
public class PictureSelectionModel {

    /**
     * Source of the host activity for both terminal calls; the selector holds it only weakly.
     */
    private final PictureSelector selector;
    /**
     * Fixed at creation by PictureSelector, and 0 when the model comes from themeStyle.
     */
    final int chooseMode;
    /**
     * Defaults are multiple selection and up to 9 items including selectionData, with compression
     * above 100 KB at JPEG quality 80. Crop and compression stay off until enabled. These fields
     * are package-private, so the rest of this package can read them without getters.
     */
    int selectionMode = PictureConfig.MULTIPLE;
    int maxSelectNum = 9;
    /**
     * Final so it is never null; selectionData refills it in place.
     */
    final List<LocalMedia> selectionData = new ArrayList<>();
    boolean isCompress;
    int minimumCompressSize = 100;
    int compressQuality = 80;
    boolean enableCrop;
    int aspectRatioX;
    int aspectRatioY;
    boolean notPreviewDownload;
    GlideEngine imageEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode) {
        this.selector = selector;
        this.chooseMode = chooseMode;
    }

    /**
     * 图片加载引擎
     */
    public PictureSelectionModel imageEngine(GlideEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /**
     * 同 {@link #imageEngine(GlideEngine)}
     */
    public PictureSelectionModel loadImageEngine(GlideEngine engine) {
        return imageEngine(engine);
    }

    /**
     * 单选 PictureConfig.SINGLE 或多选 PictureConfig.MULTIPLE
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /**
     * 最多选择几张（含已选数据）
     */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * 已选数据：多选时放在结果开头，新选的图片接在后面
     */
    public PictureSelectionModel selectionData(List<LocalMedia> selectionData) {
        // Clearing first makes each call replace rather than add, and null leaves the list empty.
        // Only the list is copied: later edits to the caller's list don't reach it, but the
        // LocalMedia objects are shared.
        this.selectionData.clear();
        if (selectionData != null) {
            this.selectionData.addAll(selectionData);
        }
        return this;
    }

    /**
     * 是否压缩
     */
    public PictureSelectionModel isCompress(boolean isCompress) {
        this.isCompress = isCompress;
        return this;
    }

    /**
     * 小于此大小（KB）的图片不压缩
     */
    public PictureSelectionModel minimumCompressSize(int size) {
        this.minimumCompressSize = size;
        return this;
    }

    /**
     * 是否裁剪（按 withAspectRatio 的比例裁出图片中央）
     */
    public PictureSelectionModel isEnableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    /**
     * 裁剪比例
     */
    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    /**
     * 预览时是否可长按把图片保存到相册
     */
    public PictureSelectionModel isNotPreviewDownload(boolean notPreviewDownload) {
        this.notPreviewDownload = notPreviewDownload;
        return this;
    }

    /**
     * 原选择器的列数（系统选择器自定布局）
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /**
     * 单选时选中即返回（系统选择器本就如此）
     */
    public PictureSelectionModel isSingleDirectReturn(boolean isSingleDirectReturn) {
        return this;
    }

    /**
     * 原选择器里的预览（系统选择器自带）
     */
    public PictureSelectionModel isPreviewImage(boolean isPreviewImage) {
        return this;
    }

    /**
     * 原裁剪框可拖拽（这里按比例居中裁剪，没有裁剪界面）
     */
    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    /**
     * 原裁剪界面的圆形遮罩（只是界面效果，结果仍是按比例裁出的矩形图）
     */
    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    /**
     * 原裁剪界面的底部工具栏
     */
    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    /**
     * 打开系统选择器，结果（主线程）交给 listener
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        // The selector keeps the activity weakly, so this can be null. Returning here means the
        // listener is never called, neither onResult nor onCancel.
        Activity activity = selector.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Tested after the null check, so a collected activity returns quietly while a
        // non-Fragment activity fails with an exception.
        if (!(activity instanceof FragmentActivity)) {
            throw new IllegalStateException("PictureSelector needs a FragmentActivity");
        }
        // Each call gets a fresh fragment carrying this request. It is added by tag with no
        // container, so it has no view of its own.
        PictureResultFragment fragment = new PictureResultFragment();
        // commitAllowingStateLoss lets this run after the activity has saved its state, where a
        // plain commit would throw IllegalStateException.
        fragment.setRequest(this, listener);
        ((FragmentActivity) activity).getSupportFragmentManager()
                .beginTransaction()
                .add(fragment, PictureResultFragment.TAG)
                .commitAllowingStateLoss();
    }

    /**
     * 全屏预览图片
     *
     * @param position 先显示第几张
     * @param medias   图片
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.getActivity();
        // A null or empty list shows nothing; position is passed on without a range check.
        if (activity == null || activity.isFinishing() || medias == null || medias.isEmpty()) {
            return;
        }
        // Falls back to the shared GlideEngine singleton when imageEngine was never set.
        PicturePreviewDialog.show(activity, position, medias,
                imageEngine != null ? imageEngine : GlideEngine.createGlideEngine(), notPreviewDownload);
    }
}
