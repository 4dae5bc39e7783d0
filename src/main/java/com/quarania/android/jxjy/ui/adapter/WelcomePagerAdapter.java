/*
 * Pages through welcome images given as drawable resource ids, and the base pager adapter creates
 * one view holder per page. Only the last page's image responds to a tap, and only if a listener
 * was set when that page was bound. The tap calls the listener.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.viewpager.BaseViewPagerAdapter;
import com.jalrevio.easyandroid.weigit.viewpager.ViewPagerHolder;

public class WelcomePagerAdapter extends BaseViewPagerAdapter<Integer> {
    /**
     * 最后一页时，点击后回调
     */
    public interface OnClickedLastPageListener {
        void onClickedLastPage();
    }

    private OnClickedLastPageListener mOnClickedLastPageListener;

    public OnClickedLastPageListener getOnClickedLastPageListener() {
        return mOnClickedLastPageListener;
    }

    public void setOnClickedLastPageListener(OnClickedLastPageListener onClickedLastPageListener) {
        this.mOnClickedLastPageListener = onClickedLastPageListener;
    }

    public WelcomePagerAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewPagerHolder createViewHolder() {
        return new WelcomeViewPagerHolder();
    }

    /**
     * Inflates the item layout in createView and keeps its ImageView, which onBind fills with each
     * page's resource id.
     */
    private class WelcomeViewPagerHolder implements ViewPagerHolder<Integer> {
        private Context context;
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            this.context = context;
            View rootView = LayoutInflater.from(context).inflate(R.layout.activity_welcome_item, null);
            mImageView = rootView.findViewById(R.id.mImageView);
            return rootView;
        }

        @Override
        public void onBind(Context context, int position, Integer data) {
            mImageView.setImageResource(data);
            // The last page is found by comparing the position with getCount() - 1. Every other
            // page gets a null listener, which removes any earlier handler. A listener set after
            // binding takes effect only at the next bind.
            mImageView.setOnClickListener(position == getCount() - 1 && mOnClickedLastPageListener != null
                    ? v -> mOnClickedLastPageListener.onClickedLastPage() : null);
        }
    }
}
