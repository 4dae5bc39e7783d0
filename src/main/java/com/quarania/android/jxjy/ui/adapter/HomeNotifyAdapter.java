/*
 * Banner adapter for the home notice area, where each page shows up to two notices taken from one
 * LocalHomeNotifyItemBean. onCreateHolder inflates item_home_notify, and the ViewHolder fills its
 * row fields through ButterKnife. onBindView then shows only the rows whose notice is present.
 * Each visible row gets its date text from MyServerFormatUtil.getTimeMd and its title.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.LocalHomeNotifyItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.weigit.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页消息公告
 */
public class HomeNotifyAdapter extends BannerAdapter<LocalHomeNotifyItemBean, HomeNotifyAdapter.ViewHolder> {


    public HomeNotifyAdapter(List<LocalHomeNotifyItemBean> datas) {
        super(datas);
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_notify, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder, LocalHomeNotifyItemBean item, int position, int size) {
        // Both rows are hidden first because holders are reused. Without this, a page with one
        // notice could still show a second row left over from an earlier item.
        holder.mRow1.setVisibility(View.GONE);
        holder.mRow2.setVisibility(View.GONE);
        // A null item leaves the page with both rows hidden.
        if (item == null) {
            return;
        }
        if (item.itemBean1 != null) {
            holder.mRow1.setVisibility(View.VISIBLE);
            holder.mRow1TimeTextView.setText(MyServerFormatUtil.getTimeMd(item.itemBean1.getPubDate()));
            holder.mRow1TitleTextView.setText(item.itemBean1.getTitle());
        }
        // For example, an item with only itemBean1 set shows row one and keeps row two hidden.
        if (item.itemBean2 != null) {
            holder.mRow2.setVisibility(View.VISIBLE);
            holder.mRow2TimeTextView.setText(MyServerFormatUtil.getTimeMd(item.itemBean2.getPubDate()));
            holder.mRow2TitleTextView.setText(item.itemBean2.getTitle());
        }
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mRow1TitleTextView)
        TextView mRow1TitleTextView;
        @BindView(R.id.mRow1TimeTextView)
        TextView mRow1TimeTextView;
        @BindView(R.id.mRow1)
        LinearLayout mRow1;
        @BindView(R.id.mRow2TitleTextView)
        TextView mRow2TitleTextView;
        @BindView(R.id.mRow2TimeTextView)
        TextView mRow2TimeTextView;
        @BindView(R.id.mRow2)
        LinearLayout mRow2;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; the fields stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

}
