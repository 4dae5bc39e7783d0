/*
 * Spaces and paints the gaps between RecyclerView items. getSlot reads the layout manager for an
 * item's span index, span size, span count, orientation and whether it is in the last group. From
 * that, getItemOffsets splits each gap between the two neighbours. onDraw calls getItemOffsets
 * again for each attached child and fills those strips with the shared paint.
 */
package com.jalrevio.easyandroid.weigit.recyclerview_swip.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表分割线：相邻两列之间留width宽、相邻两行之间留height高的间隔（最外圈不留），
 * 并用color填充（color透明时只留间隔）。
 * 横向的LinearLayoutManager每个Item为一列，竖向的每个Item为一行。
 */
public class DefaultItemDecoration extends RecyclerView.ItemDecoration {
    private final int mWidth;
    private final int mHeight;
    private final Paint mPaint;

    /**
     * @param color  分割线颜色
     * @param width  列间隔（px）
     * @param height 行间隔（px）
     */
    public DefaultItemDecoration(int color, int width, int height) {
        this.mWidth = Math.max(0, width);
        this.mHeight = Math.max(0, height);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    /**
     * 位置信息：spanIndex（行/列内的序号）、spanCount、是否在第一组/最后一组（行或列）
     */
    private static final class Slot {
        int spanIndex;
        /**
         * One span of one describes a single-column list, so linear and unknown managers get cross
         * offsets of zero.
         */
        int spanSize = 1;
        int spanCount = 1;
        boolean lastGroup;
        boolean vertical = true;
    }

    private Slot getSlot(View view, RecyclerView parent) {
        Slot slot = new Slot();
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // This is NO_POSITION for a child being removed; the position checks below then keep
        // lastGroup false.
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // GridLayoutManager extends LinearLayoutManager, so it must be tested first, or grids
        // would be spaced as single-column lists.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            slot.vertical = grid.getOrientation() == RecyclerView.VERTICAL;
            slot.spanCount = grid.getSpanCount();
            if (position >= 0) {
                slot.spanIndex = lookup.getSpanIndex(position, slot.spanCount);
                slot.spanSize = lookup.getSpanSize(position);
                // Last group means the same span group index as the final item. With 3 spans and 7
                // size-one items the groups are 0,0,0,1,1,1,2, so only position 6 has no trailing
                // gap.
                slot.lastGroup = itemCount > 0 && lookup.getSpanGroupIndex(position, slot.spanCount)
                        == lookup.getSpanGroupIndex(itemCount - 1, slot.spanCount);
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) layoutManager;
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            slot.vertical = staggered.getOrientation() == RecyclerView.VERTICAL;
            slot.spanCount = staggered.getSpanCount();
            // A full-span item starts at span 0 and covers every span, so both of its cross
            // offsets come out as zero.
            slot.spanIndex = lp.isFullSpan() ? 0 : lp.getSpanIndex();
            slot.spanSize = lp.isFullSpan() ? slot.spanCount : 1;
            // The final spanCount positions count as last, whatever span they landed in; with 2
            // spans and 10 items that is positions 8 and 9.
            slot.lastGroup = position >= 0 && position >= itemCount - slot.spanCount;
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                slot.vertical = ((LinearLayoutManager) layoutManager).getOrientation() == RecyclerView.VERTICAL;
            }
            slot.lastGroup = position >= 0 && position == itemCount - 1;
        }
        return slot;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Slot slot = getSlot(view, parent);
        // 跨列方向：把(spanCount-1)个间隔平均分给每个Item，保证各列等宽
        int crossGap = slot.vertical ? mWidth : mHeight;
        // With a gap of 30 and 3 spans, span 0 gets start 0 and end 20, span 1 gets 10 and 10, and
        // span 2 gets 20 and 0. Each item loses 20, and each pair of neighbours adds up to 30.
        int start = slot.spanIndex * crossGap / slot.spanCount;
        int end = crossGap - (slot.spanIndex + slot.spanSize) * crossGap / slot.spanCount;
        // 滚动方向：最后一组之外的Item在后面留间隔
        int mainGap = slot.lastGroup ? 0 : (slot.vertical ? mHeight : mWidth);
        if (slot.vertical) {
            outRect.set(start, 0, end, mainGap);
        } else {
            outRect.set(0, start, mainGap, end);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (Color.alpha(mPaint.getColor()) == 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        Rect outRect = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(outRect, child, parent, state);
            // Decorated bounds include the offsets, so each strip lies between these edges and the
            // child. Adding the translation keeps the strips with a child that is being moved.
            int left = layoutManager.getDecoratedLeft(child);
            int top = layoutManager.getDecoratedTop(child);
            int right = layoutManager.getDecoratedRight(child);
            int bottom = layoutManager.getDecoratedBottom(child);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            // 依次画Item四周的间隔
            if (outRect.left > 0) {
                c.drawRect(left + tx, top + ty, left + outRect.left + tx, bottom + ty, mPaint);
            }
            if (outRect.right > 0) {
                c.drawRect(right - outRect.right + tx, top + ty, right + tx, bottom + ty, mPaint);
            }
            if (outRect.top > 0) {
                // Inset by the side offsets so the corners already covered by the side strips are
                // not painted twice.
                c.drawRect(left + outRect.left + tx, top + ty, right - outRect.right + tx, top + outRect.top + ty, mPaint);
            }
            if (outRect.bottom > 0) {
                c.drawRect(left + outRect.left + tx, bottom - outRect.bottom + ty, right - outRect.right + tx, bottom + ty, mPaint);
            }
        }
    }
}
