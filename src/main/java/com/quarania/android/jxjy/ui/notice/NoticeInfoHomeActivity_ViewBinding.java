/*
 * Connects the home screen's title bar, tab strip, list and refresh layout to its fields by view
 * id, and nulls them again on unbind. The one-argument constructor searches from the window's
 * decor view. Any missing or wrongly typed view makes construction fail, so the activity never
 * sees a half-bound set of fields.
 */
package com.quarania.android.jxjy.ui.notice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;
import com.jalrevio.easyandroid.weigit.tablayout.SegmentTabLayout;
import com.jalrevio.easyandroid.weigit.titlebar.widget.CommonTitleBar;

public class NoticeInfoHomeActivity_ViewBinding implements Unbinder {
    private NoticeInfoHomeActivity target;

    @UiThread
    public NoticeInfoHomeActivity_ViewBinding(NoticeInfoHomeActivity target) {
        // Uses the decor view as the search root, so the activity's content view has to be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoticeInfoHomeActivity_ViewBinding(NoticeInfoHomeActivity target, View source) {
        this.target = target;

        target.mCommonTitleBar = Utils.findRequiredViewAsType(source, R.id.mCommonTitleBar, "field 'mCommonTitleBar'", CommonTitleBar.class);
        target.mSegmentTabLayout = Utils.findRequiredViewAsType(source, R.id.mSegmentTabLayout, "field 'mSegmentTabLayout'", SegmentTabLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoticeInfoHomeActivity target = this.target;
        // unbind works only once: the target is cleared before the fields, so a repeated call
        // reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCommonTitleBar = null;
        target.mSegmentTabLayout = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
