/*
 * Lays out rows as an optional single header row, then either the data rows or, when data is empty
 * and an empty view is set, one empty-view row. getHeaderLayoutCount is the offset between adapter
 * and data positions: it is added in notify calls and subtracted in binding and click dispatch.
 * Header and empty rows reuse the one header layout and the one empty View as item views and never
 * reach convert. Subclasses supply convert and, for several layouts, getDefItemViewType with
 * getLayoutId. A custom holder class also needs createBaseViewHolder.
 */
package com.jalrevio.easyandroid.recyclerview_helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 通用适配器：子类只需实现 convert(helper, item)。
 * <p>
 * 行的顺序：头部行（所有 addHeaderView 的 View 放在同一行里，可无）、然后是数据行；
 * 数据为空且设置了空布局时，数据行位置显示一行空布局。
 * 点击回调里的 position 都是数据位置（已减去头部行），可直接用于 getItem(position)。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Reserved view types. A data view type from getDefItemViewType equal to either would be
     * treated as a header or empty row and never bound.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * Context and inflater are set in onCreateViewHolder, so they stay null until the first row is
     * created.
     */
    protected Context mContext;
    protected List<T> mData;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;

    /**
     * Created by the first addHeaderView and then kept; it holds every header stacked vertically
     * as one row.
     */
    private LinearLayout mHeaderLayout;
    private View mEmptyView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        /**
         * @param position 数据位置
         */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        /**
         * @param view     被点击的子 View（由 BaseViewHolder.addOnClickListener 注册）
         * @param position 数据位置
         */
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * @param layoutResId 数据行布局；多布局适配器传 0，改为按 view type 提供布局
     */
    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this.mData = new ArrayList<>();
        this.mLayoutResId = layoutResId;
    }

    /**
     * 绑定一行数据。
     */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ 数据

    /**
     * 替换全部数据。传入的列表会被复制，之后对原列表的修改不影响适配器；null 视为空列表。
     */
    public void setNewData(List<T> data) {
        // Copies the list, so later edits to the argument are not seen, then redraws everything.
        this.mData = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * 适配器持有的数据列表（不为 null）。
     */
    @NonNull
    public List<T> getData() {
        // Returns the live list; editing it directly skips the notify calls that the adapter's own
        // methods make.
        return mData;
    }

    /**
     * 取数据位置上的项，位置越界时返回 null。
     */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    /**
     * 删除数据位置上的项，位置越界时不做任何事。
     */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mData.remove(position);
        // When the last item goes and an empty view is set, the row count stays the same because
        // the data row becomes the empty row. A removal notice would then mismatch, so the whole
        // list is refreshed.
        if (mData.isEmpty() && mEmptyView != null) {
            notifyDataSetChanged();
        } else {
            // Adds the header offset: with a header, data position 2 is adapter row 3.
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    /**
     * 在末尾追加一项。
     */
    protected void appendData(T item) {
        boolean wasEmpty = mData.isEmpty();
        mData.add(item);
        // Starting from empty, the previous row may have been the empty-view row, so the whole
        // list is refreshed instead of inserted into.
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
        }
    }

    /**
     * 在末尾追加多项，null 或空列表不做任何事。
     */
    protected void appendData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean wasEmpty = mData.isEmpty();
        // Taken before addAll. With a header and 3 items, adding 2 gives start 4 and inserted rows
        // 4 and 5.
        int start = getHeaderLayoutCount() + mData.size();
        mData.addAll(list);
        if (wasEmpty) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, list.size());
        }
    }

    // ------------------------------------------------------------------ 头部与空布局

    /**
     * 添加一个头部 View（所有头部依次竖排在列表第一行）。
     *
     * @return 该头部在头部行里的序号
     */
    public int addHeaderView(View header) {
        boolean isNewRow = false;
        if (mHeaderLayout == null) {
            // Built with the header's context. Only this first call inserts a row; later headers
            // grow the existing row in place.
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            isNewRow = true;
        }
        // A View can have only one parent, and addView would throw if the header were still
        // attached elsewhere.
        detachFromParent(header);
        mHeaderLayout.addView(header);
        if (isNewRow) {
            notifyItemInserted(0);
        }
        // Index within the header row, so the third header added returns 2.
        return mHeaderLayout.getChildCount() - 1;
    }

    /**
     * 头部行的数量：0 或 1。
     */
    private int getHeaderLayoutCount() {
        // Also 0 while the header layout exists but has no children.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /**
     * 设置数据为空时显示的 View；null 表示不显示空布局。
     */
    protected void setEmptyView(View emptyView) {
        // Without its own params the empty view fills the RecyclerView in both directions; params
        // already set are kept.
        if (emptyView != null && emptyView.getLayoutParams() == null) {
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean isShowingEmptyView() {
        return mEmptyView != null && mData.isEmpty();
    }

    private static void detachFromParent(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ------------------------------------------------------------------ 监听

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.mOnItemChildClickListener = listener;
    }

    /**
     * 由 BaseViewHolder.addOnClickListener 注册的子 View 点击。
     */
    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int position = getDataPosition(holder);
        // Child clicks on a header or empty row, or during pending updates, map to NO_POSITION and
        // are dropped.
        if (mOnItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            mOnItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private int getDataPosition(RecyclerView.ViewHolder holder) {
        // NO_POSITION while the adapter has pending changes or the holder has been removed.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        position -= getHeaderLayoutCount();
        // With a header, adapter row 3 gives data position 2, while row 0 gives -1 and so
        // NO_POSITION.
        return position >= 0 && position < mData.size() ? position : RecyclerView.NO_POSITION;
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // A header, an empty view and no data give 2. No header and 5 items give 5. No empty view
        // and no data give only the header count.
        return getHeaderLayoutCount() + (isShowingEmptyView() ? 1 : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (isShowingEmptyView()) {
            return EMPTY_VIEW;
        }
        // Passes the data position, so subclasses can index mData directly.
        return getDefItemViewType(position - headerCount);
    }

    /**
     * 数据行的 view type，默认 0；多布局适配器按数据项返回。
     *
     * @param position 数据位置
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * 数据行 view type 对应的布局，默认是构造时传入的布局。
     */
    @LayoutRes
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    /**
     * 创建 ViewHolder。默认创建 BaseViewHolder；K 为其子类时子类需覆盖本方法。
     */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            // The single header layout becomes this holder's item view, so it is first detached
            // from any earlier holder's parent.
            detachFromParent(mHeaderLayout);
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == EMPTY_VIEW) {
            detachFromParent(mEmptyView);
            holder = createBaseViewHolder(mEmptyView);
        } else {
            holder = createBaseViewHolder(mLayoutInflater.inflate(getLayoutId(viewType), parent, false));
            final K dataHolder = holder;
            // Set once per holder, but the position is looked up at click time, so it stays right
            // after inserts and moves.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getDataPosition(dataHolder);
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                    }
                }
            });
        }
        // BaseViewHolder.addOnClickListener needs this link to reach dispatchItemChildClick.
        holder.mAdapter = this;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Uses the type recorded on the holder, so header and empty rows are skipped without
        // recomputing it.
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == EMPTY_VIEW) {
            return;
        }
        // Subtracts the header row to turn the adapter position into a data position.
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }

    /**
     * 网格布局中头部行和空布局占满整行。
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only wraps a GridLayoutManager already set when the adapter is attached. A manager set
        // later keeps its own lookup, so set the manager before the adapter.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // The previous lookup is kept and still sizes data rows, so spans configured earlier
            // continue to apply.
            final GridLayoutManager.SpanSizeLookup defLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (type == HEADER_VIEW || type == EMPTY_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    return defLookup.getSpanSize(position);
                }
            });
        }
    }
}
