/*
 * Pager adapter that keeps its own list of items and builds each page from a fresh holder returned
 * by createViewHolder. instantiateItem asks the holder for its view, binds the item at that
 * position, adds the view to the container and returns the view itself as the page key.
 * isViewFromObject and destroyItem rely on that key being the view. Any data change rebuilds every
 * page.
 */
package com.jalrevio.easyandroid.weigit.viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于ViewPagerHolder的PagerAdapter：每页由createViewHolder()创建的holder生成并绑定
 */
public abstract class BaseViewPagerAdapter<T> extends PagerAdapter {
    protected final Context mContext;
    /**
     * Owned by the adapter: setData and addListBottom copy element references in here, so later
     * changes to the caller's list are not seen until one of them is called again.
     */
    protected final List<T> mDatas = new ArrayList<>();

    public BaseViewPagerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 每页调用一次，返回新的holder
     */
    public abstract ViewPagerHolder createViewHolder();

    /**
     * 替换全部数据
     */
    public void setData(List<T> datas) {
        // A null list empties the pager: the list is cleared and the null is skipped, which leaves
        // a count of 0.
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Called even when nothing was added, so a null argument still triggers a refresh.
        notifyDataSetChanged();
    }

    /**
     * 在末尾追加数据
     */
    public void addListBottom(List<T> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // createView must run before onBind, since onBind fills the view that createView made; the
        // position must be below getCount().
        ViewPagerHolder<T> holder = createViewHolder();
        View view = holder.createView(mContext);
        holder.onBind(mContext, position, mDatas.get(position));
        container.addView(view);
        // Returning the view makes the page key and the page the same object; the identity test in
        // isViewFromObject and the cast in destroyItem both depend on it.
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 数据变化后重建所有页
        return POSITION_NONE;
    }
}
