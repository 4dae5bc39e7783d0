/*
 * Shows teachers with a photo, name and intro, and opens the teacher detail screen when a row is
 * tapped. The tapped TeacherBean is handed over through the application's cache entity; the Intent
 * carries no extras.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.local.SPCacheEntity;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.quarania.android.jxjy.ui.home.TeacherDetailActivity;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseQuickAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class TeacherListAdapter extends BaseQuickRecyclerViewAdapter<TeacherBean> {

    public TeacherListAdapter(int layoutResId) {
        super(layoutResId);
        setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SPCacheEntity spCacheEntity = MyApplication.getInstance().getSpCacheEntity();
                // The bean is stored and committed before the activity starts, so the cache
                // already holds this teacher when the new screen is launched.
                spCacheEntity.cacheTeacherBean = getItem(position);
                spCacheEntity.commit();
                mContext.startActivity(new Intent(mContext, TeacherDetailActivity.class));
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherBean item) {
        helper.setImageUrl(R.id.mImageView, item.getFullImageUrl(), 7.5f)
                .setText(R.id.mNameTextView, item.getRealName())
                .setText(R.id.mDescriptionTextView, item.getIntro())
        ;
    }


}
