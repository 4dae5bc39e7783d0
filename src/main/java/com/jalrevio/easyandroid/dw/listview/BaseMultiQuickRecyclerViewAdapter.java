/*
 * Multi-layout adapter. Each item's getItemType() becomes the view type, and getLayoutId maps that
 * type to a layout registered with addItemType.
 */
package com.jalrevio.easyandroid.dw.listview;

import android.content.Context;
import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;
import com.jalrevio.easyandroid.recyclerview_helper.entity.MultiItemEntity;

/**
 * 多布局列表适配器：每项的 getItemType() 作为 view type，布局由子类构造时用 addItemType 注册。
 */
public abstract class BaseMultiQuickRecyclerViewAdapter<T extends MultiItemEntity> extends BaseQuickAdapter<T, BaseViewHolder> {

    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiQuickRecyclerViewAdapter(Context context) {
        super(0);
        this.mContext = context;
    }

    /**
     * 注册一种类型的布局。
     */
    public void addItemType(int type, @LayoutRes int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        // A null item maps to type 0, which throws in getLayoutId unless a layout was registered
        // for type 0.
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layoutResId = mLayouts.get(viewType, 0);
        // After addItemType(1, layoutA), an item of type 2 throws here. Because 0 is the lookup
        // default, registering layout id 0 also counts as unregistered.
        if (layoutResId == 0) {
            throw new IllegalStateException("No layout registered with addItemType for item type " + viewType);
        }
        return layoutResId;
    }

    /**
     * 在列表末尾追加一项并刷新。
     */
    public void addListBottom(T item) {
        appendData(item);
    }

    /**
     * 按数据位置删除一项，位置越界时不做任何事。
     */
    public void delete(int position) {
        remove(position);
    }

    /**
     * 删除与 item 相等（equals）的第一项，没有则不做任何事。
     */
    public void removeItem(T item) {
        // indexOf gives -1 when no equal item exists. The no-op then relies on remove ignoring
        // out-of-range positions, as described for delete.
        remove(getData().indexOf(item));
    }
}
