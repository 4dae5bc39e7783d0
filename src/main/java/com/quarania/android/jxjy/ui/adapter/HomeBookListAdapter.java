/*
 * Fills each home book row with an image and a title, using a layout the caller chooses, and makes
 * the buy view a child click target. The image URL is the item's host joined to its picture path.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.HomeBookInfoBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

/**
 * 首页职业证书、官方指定教材
 *
 */
public class HomeBookListAdapter extends BaseQuickRecyclerViewAdapter<HomeBookInfoBean> {


    public HomeBookListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBookInfoBean item) {
        // The layout passed to the constructor must contain all three ids used here.
        helper.setImageUrl(R.id.mImageView, item.getHost() + item.getAdPic())
                .setText(R.id.mTitleTextView, item.getTitle())
                .addOnClickListener(R.id.mBuyTextView);
    }
}
