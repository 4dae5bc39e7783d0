/*
 * Maps a data list onto RecyclerView item positions and adds one extra page at each end when there
 * are two or more items. getItemCount and getRealPosition follow the same layout rule.
 * onBindViewHolder converts each adapter position with getRealPosition before calling the
 * subclass, so onBindView and the click callback get data positions, never adapter positions.
 */
package com.jalrevio.easyandroid.weigit.banner.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevio.easyandroid.weigit.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner的适配器。多于一页时首尾各多一页假页（最后一页的副本在前、第一页的副本在后），
 * 由Banner在滑到假页时无动画跳回对应的真页，实现无限循环。
 * 子类只需实现onCreateHolder/onBindView，position都是数据的真实位置。
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Never null after construction, because setDatas swaps null for an empty list. The caller's
     * list is kept by reference, not copied.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnBannerListener<T> mOnBannerListener;

    public BannerAdapter(List<T> datas) {
        setDatas(datas);
    }

    /**
     * 替换数据并刷新
     */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setOnBannerListener(OnBannerListener<T> listener) {
        this.mOnBannerListener = listener;
    }

    public T getData(int realPosition) {
        return mDatas.get(realPosition);
    }

    /**
     * @return 数据条数（不含假页）
     */
    public int getRealCount() {
        return mDatas.size();
    }

    /**
     * 适配器位置转为数据位置
     */
    public int getRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        // A single item gets no extra pages, so the adapter and data positions are the same.
        if (realCount == 1) {
            return position;
        }
        // With 3 items the adapter has 5 positions. Position 0 gives (0-1+3)%3 = 2, the last item;
        // positions 1..3 give 0..2; position 4 gives (4-1+3)%3 = 0, the first item.
        return (position - 1 + realCount) % realCount;
    }

    @Override
    public int getItemCount() {
        int realCount = getRealCount();
        // Two extra pages only when looping is possible; 0 or 1 item is shown as is.
        return realCount > 1 ? realCount + 2 : realCount;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        final int realPosition = getRealPosition(position);
        final T data = mDatas.get(realPosition);
        onBindView(holder, data, realPosition, getRealCount());
        // Set again on every bind because holders are recycled, so a click reports the data and
        // position this holder last showed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBannerListener != null) {
                    mOnBannerListener.OnBannerClick(data, realPosition);
                }
            }
        });
    }

    /**
     * 创建一页的ViewHolder，页面根布局应为match_parent
     */
    public abstract VH onCreateHolder(ViewGroup parent, int viewType);

    /**
     * 绑定一页
     *
     * @param position 数据的真实位置
     * @param size     数据条数
     */
    public abstract void onBindView(VH holder, T data, int position, int size);
}
