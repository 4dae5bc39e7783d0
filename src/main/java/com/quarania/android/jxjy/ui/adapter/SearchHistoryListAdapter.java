/*
 * Lists past search strings, each with a delete button whose visibility follows an adapter-wide
 * delete-mode flag. The flag setter rebinds all rows, so every button switches at once.
 */
package com.quarania.android.jxjy.ui.adapter;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.dw.listview.BaseQuickRecyclerViewAdapter;
import com.jalrevio.easyandroid.recyclerview_helper.BaseViewHolder;

public class SearchHistoryListAdapter extends BaseQuickRecyclerViewAdapter<String> {
    private boolean isDeleteMode = false;

    public SearchHistoryListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setDeleteMode(boolean deleteMode) {
        isDeleteMode = deleteMode;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return isDeleteMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The delete click listener is registered on every row in both modes, so only the button's
        // visibility decides whether it can be pressed.
        helper.setText(R.id.mTitleTextView, item)
                .setGone(R.id.mDeleteImageButton, isDeleteMode)
                .addOnClickListener(R.id.mDeleteImageButton)
        ;
    }
}
