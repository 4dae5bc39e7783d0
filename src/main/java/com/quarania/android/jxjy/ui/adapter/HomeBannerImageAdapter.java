/*
 * Banner adapter for the home header, where each HomeBannerItemBean becomes one page with an image
 * and a title. onCreateHolder inflates item_banner_image_title and the ViewHolder looks up both
 * views once. onBindView then builds the image URL by joining the item's host and picture path,
 * loads it through EasyGlide and sets the title text.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.HomeBannerItemBean;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.weigit.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页头部Banner
 *
 */
public class HomeBannerImageAdapter extends BannerAdapter<HomeBannerItemBean, HomeBannerImageAdapter.ViewHolder> {

    public HomeBannerImageAdapter(List<HomeBannerItemBean> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_image_title, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The URL is plain string concatenation, so a null host or path turns into the text "null"
     * inside the URL. Loading uses the application context rather than the view's context.
     */
    @Override
    public void onBindView(ViewHolder holder, HomeBannerItemBean data, int position, int size) {
        //图片加载自己实现
        EasyGlide.loadImage(MyApplication.getInstance(), data.getHost() + data.getAdPic(), holder.imageView);
        holder.title.setText(data.getTitle());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView title;

        public ViewHolder(View view) {
            super(view);
            // The lookups run once per holder, so rebinding a reused page does not repeat
            // findViewById.
            this.imageView = view.findViewById(R.id.mImageView);
            this.title = view.findViewById(R.id.mBannerTitleTextView);
        }
    }
}
