/*
 * Binds the course rows of a product: author, a class-hour count formatted from a string resource,
 * and a label view filled red with a required tag or green with a not-required tag. The two colors
 * and the format pattern are read once in the constructor from the application's resources and
 * reused for each row.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.content.res.Resources;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.ProductCourseItemBean;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;
import com.jalrevio.easyandroid.weigit.powertext.LabelTextView;

import java.text.MessageFormat;

public class ProductCourseListAdapter extends BaseQuickRecyclerViewAdapter<ProductCourseItemBean> {
    int colorRed;
    int colorGreen;
    String courseFormatString;

    public ProductCourseListAdapter(int layoutResId) {
        super(layoutResId);
        Resources resources = MyApplication.getInstance().getResources();
        colorRed = resources.getColor(R.color.bg_red);
        colorGreen = resources.getColor(R.color.bg_green);
        courseFormatString = resources.getString(R.string.format_classNumber);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductCourseItemBean item) {
        // The match ignores case, so "yes", "YES" and "Yes" all mark a course as required. Null or
        // any other value means not required.
        boolean isNeedStudy = "yes".equalsIgnoreCase(item.getRequired());

        helper.setText(R.id.mUserTextView, item.getResourceAuthor())
                .setText(R.id.mCourseTextView, MessageFormat.format(courseFormatString, item.getClassHours()))
        ;

        LabelTextView labelTextView = helper.getView(R.id.mLabelTextView);
        labelTextView.setFillColor(isNeedStudy ? colorRed : colorGreen);
        labelTextView.setOriginalText(item.getTitle());
        labelTextView.setLabelText(isNeedStudy ? mContext.getString(R.string.required) : mContext.getString(R.string.not_required));
    }
}
