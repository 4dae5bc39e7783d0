/*
 * Binds shop course rows: a cover image loaded from the full file URL, then name, type, current
 * price, line price and buy count. The prices and the count are each formatted from
 * string-resource patterns. The view that carries the line price gets strike-through on its paint
 * at each bind.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.ShopCourseItemBean;
import com.quarania.android.jxjy.util.MyServerFormatUtil;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

import java.text.MessageFormat;

public class ShopCourseListAdapter extends BaseQuickRecyclerViewAdapter<ShopCourseItemBean> {

    public ShopCourseListAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Setting the strike flag on every bind causes no harm, because OR-ing a bit that is already
     * set leaves the flags unchanged.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopCourseItemBean item) {
        //mImageView,mTitleTextView,mInfoTextView,mPriceTextView,mDiscountPriceTextView,mCountInfoTextView
        TextView priceTextView = helper.getView(R.id.mDiscountPriceTextView);
        // This struck-through view carries the line price, and mPriceTextView carries the list
        // price. The strike flag is added to the paint's other flags.
        priceTextView.getPaint().setFlags(priceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        // Both prices use the same money-prefix pattern, filled with getUIListPrice and
        // getUIListLinePrice. The buy-count pattern takes getUIListBuyCount.
        helper.setImageUrl(R.id.mImageView, MyServerFormatUtil.getFullFileUlr(item.getCoverImage()), 5)
                .setText(R.id.mTitleTextView, item.getProductName())
                .setText(R.id.mInfoTextView, item.getTypeName())
                .setText(R.id.mPriceTextView, MessageFormat.format(mContext.getString(R.string.format_moneyPre), item.getUIListPrice()))
                .setText(R.id.mDiscountPriceTextView, MessageFormat.format(mContext.getString(R.string.format_moneyPre), item.getUIListLinePrice()))
                .setText(R.id.mCountInfoTextView, MessageFormat.format(mContext.getString(R.string.format_buyCount), item.getUIListBuyCount()))
        ;
    }
}
