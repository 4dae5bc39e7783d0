/*
 * Builds a full-screen black dialog entirely in code. A ViewPager of ImageViews fills it, and a
 * text indicator sits at the top centre. Media paths are gathered first, and the method returns
 * null without showing anything if none can be read. Each page loads its image through the given
 * GlideEngine. Tapping a page dismisses the dialog, and with longPressSave a long press saves that
 * image to the gallery. The indicator is set for the starting page and updated by a page-change
 * listener.
 */
package com.jalrevio.easyandroid.picture;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.picture.entity.LocalMedia;
import com.jalrevio.easyandroid.picture.tools.GlideEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏预览：左右滑动切换，顶部显示 “第几张/共几张”，点击图片关闭
 */
final class PicturePreviewDialog {

    /**
     * Static entry point only.
     */
    private PicturePreviewDialog() {
    }

    static Dialog show(final Activity activity, int position, List<LocalMedia> medias,
                       final GlideEngine engine, final boolean longPressSave) {
        final List<String> paths = new ArrayList<>();
        // Entries whose path lookup throws are skipped. The position is then applied to the
        // filtered list. Example: with three medias and the middle one failing, position 2 clamps
        // to 1 and shows the third media.
        for (LocalMedia media : medias) {
            try {
                paths.add(media.getPathNotNull());
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        if (paths.isEmpty()) {
            return null;
        }
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);

        ViewPager viewPager = new ViewPager(activity);
        // A ViewPager built in code has no id, so one is generated for view state saving.
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final TextView indicator = new TextView(activity);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 16dp converted to pixels for the screen density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                activity.getResources().getDisplayMetrics());
        indicator.setPadding(padding, padding, padding, padding);
        root.addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page's key object is its ImageView.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                final String path = paths.get(position);
                engine.loadImage(activity, path, imageView);
                imageView.setOnClickListener(v -> dialog.dismiss());
                if (longPressSave) {
                    // Returning true consumes the long press, so it does not also trigger the tap
                    // that dismisses.
                    imageView.setOnLongClickListener(v -> {
                        EasyGlide.downloadImageToGallery(activity, path);
                        return true;
                    });
                }
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // The removed page is the ImageView returned by instantiateItem.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + paths.size());
            }
        });
        // Example: position -3 becomes 0. Position 10 with 4 paths becomes 3, shown as "4/4".
        int start = Math.max(0, Math.min(position, paths.size() - 1));
        viewPager.setCurrentItem(start, false);
        // Set directly because moving a fresh pager to item 0 changes nothing and so fires no
        // onPageSelected.
        indicator.setText((start + 1) + "/" + paths.size());

        dialog.setContentView(root);
        dialog.show();
        return dialog;
    }
}
