/*
 * Wraps one list row, finds child Views by id once and caches them, and offers chained setters for
 * text, colour, visibility, progress and Glide images. addOnClickListener routes child clicks to
 * the owning BaseQuickAdapter, which turns them into data positions. That routing works only after
 * the adapter sets mAdapter in onCreateViewHolder.
 */
package com.jalrevio.easyandroid.recyclerview_helper;

import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

/**
 * 列表行的 ViewHolder：按 id 缓存子 View，设置方法都返回自身以便链式调用。
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Cache from id to View. Only found Views are stored, so a missing id is searched again on
     * every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    /**
     * 所属的适配器，由 BaseQuickAdapter 在创建时设置；子 View 点击通过它分发。
     */
    BaseQuickAdapter mAdapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    /**
     * 按 id 取子 View（有缓存），取不到返回 null。
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        // Unchecked cast, so asking for the wrong View type fails with ClassCastException where
        // the result is assigned.
        return (V) view;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        // The setters assume the id exists in this row; a missing id ends in NullPointerException.
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        // Resource overload: an int here is looked up as a string resource, not shown as digits.
        view.setText(strId);
        return this;
    }

    /**
     * @param textColor 颜色值（不是资源 id）
     */
    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public BaseViewHolder setTextResColor(@IdRes int viewId, @ColorRes int colorRes) {
        TextView view = getView(viewId);
        // Turns the resource id into a colour value through the row's context first; passing a raw
        // colour here would be read as a resource id.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    /**
     * @param visible true 显示（VISIBLE），false 隐藏且不占位（GONE）
     */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * @param visible true 显示（VISIBLE），false 隐藏但占位（INVISIBLE）
     */
    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int progress) {
        ProgressBar view = getView(viewId);
        view.setProgress(progress);
        return this;
    }

    /**
     * 用 Glide 把网络图片加载到 ImageView。
     */
    public BaseViewHolder setImageUrl(@IdRes int viewId, String url) {
        ImageView view = getView(viewId);
        // Glide.with on the view's context ties the request to that context's lifecycle.
        Glide.with(view.getContext()).load(url).into(view);
        return this;
    }

    /**
     * 用 Glide 加载并居中裁剪成圆角图片。
     *
     * @param radiusDp 圆角半径，单位 dp
     */
    public BaseViewHolder setImageUrl(@IdRes int viewId, String url, int radiusDp) {
        // Widens to float and reuses the float version.
        return setImageUrl(viewId, url, (float) radiusDp);
    }

    /**
     * 用 Glide 加载并居中裁剪成圆角图片。
     *
     * @param radiusDp 圆角半径，单位 dp
     */
    public BaseViewHolder setImageUrl(@IdRes int viewId, String url, float radiusDp) {
        ImageView view = getView(viewId);
        // Converts dp to pixels with the display density, so 8dp at density 2.0 gives 16px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp,
                view.getResources().getDisplayMetrics());
        Glide.with(view.getContext()).load(url)
                .transform(new CenterCrop(), new GranularRoundedCorners(radius, radius, radius, radius))
                .into(view);
        return this;
    }

    /**
     * 子 View 点击交给适配器的 OnItemChildClickListener，position 为数据位置（不含头部）。
     */
    public BaseViewHolder addOnClickListener(@IdRes final int viewId) {
        View view = getView(viewId);
        // A missing id is ignored here, unlike in the setters.
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Null when the holder was not created by BaseQuickAdapter, in which case the
                    // click is dropped.
                    if (mAdapter != null) {
                        mAdapter.dispatchItemChildClick(BaseViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }
}
