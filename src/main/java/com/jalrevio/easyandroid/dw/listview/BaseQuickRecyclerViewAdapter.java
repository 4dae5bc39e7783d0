/*
 * Single-layout list adapter over BaseQuickAdapter that adds clearing, appending and an
 * empty-state row with a hint text. Every data row uses the layout given to the constructor.
 */
package com.jalrevio.easyandroid.dw.listview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrevio.easyandroid.R;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.util.List;

/**
 * 单布局列表适配器：所有数据行使用构造时传入的布局。
 */
public abstract class BaseQuickRecyclerViewAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseQuickRecyclerViewAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * 清空数据并刷新列表。
     */
    public void clearList() {
        // Clears the list returned by getData() in place, then refreshes everything, since no
        // positions are reported.
        getData().clear();
        notifyDataSetChanged();
    }

    /**
     * 在列表末尾追加一项并刷新。
     */
    public void addListBottom(T item) {
        appendData(item);
    }

    /**
     * 在列表末尾追加多项并刷新（下一页数据），null 或空列表不做任何事。
     */
    public void addListBottom(List<T> list) {
        appendData(list);
    }

    /**
     * 设置通用空布局：数据为空时列表中显示一行提示文字。
     *
     * @param hint         提示文字
     * @param recyclerView 使用本适配器的列表，用作空布局的父容器
     */
    public void setGeneralEmptyView(String hint, RecyclerView recyclerView) {
        // Inflated with the RecyclerView as parent but not attached, so the root's layout params
        // resolve against it while setEmptyView decides where the view goes.
        View emptyView = LayoutInflater.from(recyclerView.getContext())
                .inflate(R.layout.ea_list_empty, recyclerView, false);
        TextView hintTextView = emptyView.findViewById(R.id.ea_list_empty_hint);
        hintTextView.setText(hint);
        setEmptyView(emptyView);
    }

    /**
     * 去掉空布局，数据为空时列表不再显示提示。
     */
    public void clearEmptyView() {
        setEmptyView(null);
    }
}
