/*
 * Unbinder for HomeNotifyAdapter.ViewHolder. The constructor looks up six required views in the
 * holder's item view and writes them into the holder's fields. unbind sets those same fields back
 * to null, so the holder no longer holds the views. The fields are only filled once this binding
 * has been constructed, and unbind may succeed only once.
 */
package com.quarania.android.jxjy.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;

public class HomeNotifyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeNotifyAdapter.ViewHolder target;

  public HomeNotifyAdapter$ViewHolder_ViewBinding(HomeNotifyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup raises an error naming the field if the id is missing or the view has another
    // type, so item_home_notify must supply all six ids with matching view types.
    target.mRow1TitleTextView = Utils.findRequiredViewAsType(source, R.id.mRow1TitleTextView, "field 'mRow1TitleTextView'", TextView.class);
    target.mRow1TimeTextView = Utils.findRequiredViewAsType(source, R.id.mRow1TimeTextView, "field 'mRow1TimeTextView'", TextView.class);
    target.mRow1 = Utils.findRequiredViewAsType(source, R.id.mRow1, "field 'mRow1'", LinearLayout.class);
    target.mRow2TitleTextView = Utils.findRequiredViewAsType(source, R.id.mRow2TitleTextView, "field 'mRow2TitleTextView'", TextView.class);
    target.mRow2TimeTextView = Utils.findRequiredViewAsType(source, R.id.mRow2TimeTextView, "field 'mRow2TimeTextView'", TextView.class);
    target.mRow2 = Utils.findRequiredViewAsType(source, R.id.mRow2, "field 'mRow2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeNotifyAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRow1TitleTextView = null;
    target.mRow1TimeTextView = null;
    target.mRow1 = null;
    target.mRow2TitleTextView = null;
    target.mRow2TimeTextView = null;
    target.mRow2 = null;
  }
}
