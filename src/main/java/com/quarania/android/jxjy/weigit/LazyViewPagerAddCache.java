/*
 * Hands ViewPager a wrapper adapter whose items are Page placeholders, each holding the caller's
 * item once it has been created. The caller's instantiateItem runs only for the current position
 * in instantiateItem, or later in setPrimaryItem when a placeholder becomes primary. Created items
 * are kept in mCreatedItems by position, and destroyItem leaves them alive unless the adapter was
 * released or the caller dropped them. Caller data changes reach onTargetChanged through the
 * observer. That method destroys dropped items ViewPager no longer holds, then notifies ViewPager,
 * which checks the pages it still holds through getItemPosition. getAdapter returns the caller's
 * adapter, not the wrapper.
 */
package com.quarania.android.jxjy.weigit;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 懒加载并缓存页面的ViewPager。
 * 页面在第一次成为当前页时才向适配器创建，创建后一直保留（滑远了也不销毁），
 * 直到更换适配器或适配器通知该页已不存在（getItemPosition 返回 POSITION_NONE）。
 * ViewPager 照常为当前页左右各留一个位置，未显示过的位置只是一个没有视图的空占位。
 * 适配器照常收到 setPrimaryItem，FragmentStatePagerAdapter/FragmentPagerAdapter 由此调用 setUserVisibleHint，
 * 页面 Fragment 的 lazyLoad 依赖它。
 */
public class LazyViewPagerAddCache extends ViewPager {

    /**
     * 页面切换监听
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {

        @Override
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        @Override
        void onPageSelected(int position);

        @Override
        void onPageScrollStateChanged(int state);
    }

    /**
     * Null while no adapter is set; it always wraps the adapter last passed to setAdapter.
     */
    private LazyPagerAdapter mLazyAdapter;

    public LazyViewPagerAddCache(Context context) {
        super(context);
    }

    public LazyViewPagerAddCache(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Release has to come before super.setAdapter, because super destroys the old pages
        // through destroyItem and finishUpdate. mReleased is what makes those calls actually
        // destroy the caller's items instead of keeping them.
        if (mLazyAdapter != null) {
            // 换下的适配器创建过的页面（包括保留着的）在 super.setAdapter 里全部真正销毁
            mLazyAdapter.release();
        }
        mLazyAdapter = adapter == null ? null : new LazyPagerAdapter(adapter);
        super.setAdapter(mLazyAdapter);
    }

    /**
     * @return 调用方设置的适配器
     */
    @Override
    public PagerAdapter getAdapter() {
        return mLazyAdapter == null ? null : mLazyAdapter.mTarget;
    }

    /**
     * 设置页面切换监听，替换之前设置的那个
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Replaces the single listener this method manages; listeners added with
        // addOnPageChangeListener are not affected.
        super.setOnPageChangeListener(listener);
    }

    /**
     * ViewPager 手里的一个位置：item 为调用方适配器创建的页面，null 表示还没显示过的占位
     */
    private static final class Page {
        /**
         * Updated by getItemPosition when the caller reports that the item moved.
         */
        int position;
        Object item;
        /**
         * Set when the caller returns POSITION_NONE for the item, so the next destroyItem destroys
         * it instead of keeping it.
         */
        boolean removed;

        Page(int position, Object item) {
            this.position = position;
            this.item = item;
        }
    }

    /**
     * 包在调用方适配器外面，推迟创建页面并保留已创建的页面
     */
    private final class LazyPagerAdapter extends PagerAdapter {
        private final PagerAdapter mTarget;
        /**
         * 已创建的页面：位置 -> 调用方适配器返回的对象
         */
        private final SparseArray<Object> mCreatedItems = new SparseArray<>();
        /**
         * ViewPager 当前持有的位置
         */
        private final List<Page> mLivePages = new ArrayList<>();
        /**
         * Never reset; a released wrapper is dropped together with the adapter it wrapped.
         */
        private boolean mReleased;

        private final DataSetObserver mTargetObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                onTargetChanged();
            }

            @Override
            public void onInvalidated() {
                onTargetChanged();
            }
        };

        LazyPagerAdapter(PagerAdapter target) {
            mTarget = target;
            // The observer stays registered until release, so the caller's notifyDataSetChanged
            // always reaches onTargetChanged.
            mTarget.registerDataSetObserver(mTargetObserver);
        }

        /**
         * 之后 ViewPager 的 destroyItem/finishUpdate 会真正销毁所有页面
         */
        void release() {
            mReleased = true;
            mTarget.unregisterDataSetObserver(mTargetObserver);
        }

        /**
         * 调用方数据变了：ViewPager 不再持有的保留页面由这里检查，其余的由 ViewPager 通过 getItemPosition 检查
         */
        private void onTargetChanged() {
            boolean updating = false;
            // Walks backwards so removeAt does not shift indices still to be visited. Items
            // ViewPager holds are skipped, since getItemPosition handles them. startUpdate is
            // opened only if at least one item is destroyed, and finishUpdate closes it.
            for (int i = mCreatedItems.size() - 1; i >= 0; i--) {
                Object item = mCreatedItems.valueAt(i);
                if (isLive(item) || mTarget.getItemPosition(item) != POSITION_NONE) {
                    continue;
                }
                if (!updating) {
                    mTarget.startUpdate(LazyViewPagerAddCache.this);
                    updating = true;
                }
                mTarget.destroyItem(LazyViewPagerAddCache.this, mCreatedItems.keyAt(i), item);
                mCreatedItems.removeAt(i);
            }
            if (updating) {
                mTarget.finishUpdate(LazyViewPagerAddCache.this);
            }
            // Makes ViewPager call getItemPosition on each live Page and rebuild its placeholders.
            notifyDataSetChanged();
        }

        private boolean isLive(Object item) {
            for (Page page : mLivePages) {
                // Compares identity, matching the exact object the caller's instantiateItem
                // returned.
                if (page.item == item) {
                    return true;
                }
            }
            return false;
        }

        private Object createItem(ViewGroup container, int position) {
            Object item = mTarget.instantiateItem(container, position);
            // Overwrites any earlier entry at this position.
            mCreatedItems.put(position, item);
            return item;
        }

        @Override
        public int getCount() {
            return mTarget.getCount();
        }

        @Override
        public void startUpdate(ViewGroup container) {
            mTarget.startUpdate(container);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A retained item is reused without calling the caller again, so returning to page 0
            // after visiting page 3 gets page 0's original item.
            Page page = new Page(position, mCreatedItems.get(position));
            // 只有要显示的位置才创建；populate 在调用这里之前已经把当前页改成了目标页
            if (page.item == null && position == getCurrentItem()) {
                page.item = createItem(container, position);
            }
            // Every Page handed to ViewPager stays listed until destroyItem, which is how isLive
            // tells held items from retained ones.
            mLivePages.add(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            Page page = (Page) object;
            // Page does not override equals, so this removes this exact Page object.
            mLivePages.remove(page);
            // 滑出范围的页面保留，换适配器或已被调用方移除时才真正销毁
            if (page.item != null && (mReleased || page.removed)) {
                mTarget.destroyItem(container, position, page.item);
                mCreatedItems.remove(position);
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // A null object is passed on as null, so the caller's adapter still gets the call when
            // ViewPager has no current page.
            Object item = null;
            if (object != null) {
                Page page = (Page) object;
                // 占位变成当前页时才创建
                if (page.item == null) {
                    page.item = createItem(container, position);
                }
                item = page.item;
            }
            mTarget.setPrimaryItem(container, position, item);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            // After release this destroys the items that are still retained. Items ViewPager held
            // were already destroyed and removed in destroyItem, so none is destroyed twice.
            if (mReleased) {
                for (int i = 0; i < mCreatedItems.size(); i++) {
                    mTarget.destroyItem(container, mCreatedItems.keyAt(i), mCreatedItems.valueAt(i));
                }
                mCreatedItems.clear();
            }
            mTarget.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            Object item = ((Page) object).item;
            // A placeholder has no view, so no child ever matches it.
            return item != null && mTarget.isViewFromObject(view, item);
        }

        @Override
        public int getItemPosition(Object object) {
            Page page = (Page) object;
            if (page.item == null) {
                // 占位重新生成，届时若已是当前页就直接创建
                return POSITION_NONE;
            }
            // For a moved item the key in mCreatedItems is remapped: if the caller reports an item
            // at 2 now at 1, key 2 is removed and key 1 is set. POSITION_UNCHANGED and the same
            // position leave everything as it is.
            int newPosition = mTarget.getItemPosition(page.item);
            if (newPosition == POSITION_NONE) {
                page.removed = true;
            } else if (newPosition != POSITION_UNCHANGED && newPosition != page.position) {
                mCreatedItems.remove(page.position);
                mCreatedItems.put(newPosition, page.item);
                page.position = newPosition;
            }
            return newPosition;
        }

        @Override
        public Parcelable saveState() {
            // Saved and restored state belongs entirely to the caller's adapter; the wrapper keeps
            // no state of its own.
            return mTarget.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            mTarget.restoreState(state, loader);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTarget.getPageTitle(position);
        }

        @Override
        public float getPageWidth(int position) {
            return mTarget.getPageWidth(position);
        }
    }
}
