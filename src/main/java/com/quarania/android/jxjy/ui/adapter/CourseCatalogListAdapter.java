/*
 * Binds each ProductCourseItemBean to a catalog row that shows its title, its count with a video
 * suffix and its class hours with a study-hour suffix. A tag marks the course as required or not.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.widget.TextView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.ProductCourseItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class CourseCatalogListAdapter extends BaseQuickRecyclerViewAdapter<ProductCourseItemBean> {

    public CourseCatalogListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductCourseItemBean item) {
        holder.setText(R.id.mTitleTextView, item.getTitle())
                .setText(R.id.mBottomLeftTextView, item.getNum() + "视频")
                .setText(R.id.mBottomRightTextView, item.getClassHours() + "学时");

        TextView mTagTextView = holder.getView(R.id.mTagTextView);
        // Only a required value equal to "yes", in any case, counts as required. Null or any other
        // text gets the green not-required tag.
        if ("yes".equalsIgnoreCase(item.getRequired())) {
            mTagTextView.setBackgroundResource(R.drawable.bg_course_tag_red);
            mTagTextView.setText(R.string.required);
        } else {
            mTagTextView.setBackgroundResource(R.drawable.bg_course_tag_green);
            mTagTextView.setText(R.string.not_required);
        }

    }
}
