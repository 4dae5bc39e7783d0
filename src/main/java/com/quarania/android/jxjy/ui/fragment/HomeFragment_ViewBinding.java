/*
 * Connects a HomeFragment to the views of its inflated layout and to its click handlers, using
 * ButterKnife's Unbinder contract. The constructor looks up each view by id in the given root,
 * casts it to the field's type and stores it on the fragment. For eleven of those views it also
 * attaches a debouncing click listener that calls a fragment method. It keeps its own reference to
 * each clicked view. unbind must run at most once after construction: it nulls every fragment
 * field, then detaches and drops each listener it added.
 */
package com.quarania.android.jxjy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.weigit.banner.Banner;
import com.jalrevio.easyandroid.weigit.refresh_layout.SmartRefreshLayout;

/**
 * One instance serves one fragment and one layout root; it must be rebuilt after unbind, because
 * unbind leaves it with no target.
 */
public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the unbound flag: non-null from construction until the first unbind call, null
     * afterwards.
     */
    private HomeFragment target;

    /**
     * The views that received a listener are kept here, separate from the fragment's fields, so
     * unbind can still reach them after it has nulled those fields.
     */
    private View mProvinceTextViewClickView;
    private View mHomeNotifyRowClickView;
    private View mShoppingMallTextViewClickView;
    private View mHomeCourse1ImageViewClickView;
    private View mHomeCourse2ImageViewClickView;
    private View mHomeCourse3ImageViewClickView;
    private View mHomeCourse4ImageViewClickView;
    private View mHomeCourse5ImageViewClickView;
    private View mHomeCourse6ImageViewClickView;
    private View mHomeCourse7ImageViewClickView;
    private View mTeamsMoreTextViewClickView;

    /**
     * Any id missing from source makes the ButterKnife lookup throw IllegalStateException, and the
     * quoted description names the field and method for the message, so binding fails fast instead
     * of leaving a null field.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // The raw View is fetched first and cast separately because the same object is needed
        // three times: as the fragment field, as the stored click view and as the listener's host.
        view = Utils.findRequiredView(source, R.id.mProvinceTextView, "field 'mProvinceTextView' and method 'selectProvince'");
        target.mProvinceTextView = Utils.castView(view, R.id.mProvinceTextView, "field 'mProvinceTextView'", TextView.class);
        mProvinceTextViewClickView = view;
        // DebouncingOnClickListener drops a rapid repeat tap, so one tap opens the province
        // selection once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectProvince();
            }
        });
        // Views that only need a field and no handler are found and cast in one call, with no
        // stored click view.
        target.mHomeTopBanner = Utils.findRequiredViewAsType(source, R.id.mHomeTopBanner, "field 'mHomeTopBanner'", Banner.class);
        target.mHomeNotifyImageView = Utils.findRequiredViewAsType(source, R.id.mHomeNotifyImageView, "field 'mHomeNotifyImageView'", ImageView.class);
        target.mHomeNotifyBanner = Utils.findRequiredViewAsType(source, R.id.mHomeNotifyBanner, "field 'mHomeNotifyBanner'", Banner.class);
        view = Utils.findRequiredView(source, R.id.mHomeNotifyRow, "field 'mHomeNotifyRow' and method 'showAllNoticeInfo'");
        target.mHomeNotifyRow = Utils.castView(view, R.id.mHomeNotifyRow, "field 'mHomeNotifyRow'", LinearLayout.class);
        mHomeNotifyRowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAllNoticeInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.mShoppingMallTextView, "field 'mShoppingMallTextView' and method 'showShopCourseList'");
        target.mShoppingMallTextView = Utils.castView(view, R.id.mShoppingMallTextView, "field 'mShoppingMallTextView'", TextView.class);
        mShoppingMallTextViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showShopCourseList();
            }
        });
        // All seven course images call the same fragment method and pass the tapped view, so the
        // fragment must tell them apart by that view, for example by comparing it with
        // mHomeCourse1ImageView or reading its id.
        view = Utils.findRequiredView(source, R.id.mHomeCourse1ImageView, "field 'mHomeCourse1ImageView' and method 'showProductCourseList'");
        target.mHomeCourse1ImageView = Utils.castView(view, R.id.mHomeCourse1ImageView, "field 'mHomeCourse1ImageView'", ImageView.class);
        mHomeCourse1ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHomeCourse2ImageView, "field 'mHomeCourse2ImageView' and method 'showProductCourseList'");
        target.mHomeCourse2ImageView = Utils.castView(view, R.id.mHomeCourse2ImageView, "field 'mHomeCourse2ImageView'", ImageView.class);
        mHomeCourse2ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHomeCourse3ImageView, "field 'mHomeCourse3ImageView' and method 'showProductCourseList'");
        target.mHomeCourse3ImageView = Utils.castView(view, R.id.mHomeCourse3ImageView, "field 'mHomeCourse3ImageView'", ImageView.class);
        mHomeCourse3ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        // The row container gets no listener; only the images inside it react to taps.
        target.mCourseRow1 = Utils.findRequiredViewAsType(source, R.id.mCourseRow1, "field 'mCourseRow1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mHomeCourse4ImageView, "field 'mHomeCourse4ImageView' and method 'showProductCourseList'");
        target.mHomeCourse4ImageView = Utils.castView(view, R.id.mHomeCourse4ImageView, "field 'mHomeCourse4ImageView'", ImageView.class);
        mHomeCourse4ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHomeCourse5ImageView, "field 'mHomeCourse5ImageView' and method 'showProductCourseList'");
        target.mHomeCourse5ImageView = Utils.castView(view, R.id.mHomeCourse5ImageView, "field 'mHomeCourse5ImageView'", ImageView.class);
        mHomeCourse5ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHomeCourse6ImageView, "field 'mHomeCourse6ImageView' and method 'showProductCourseList'");
        target.mHomeCourse6ImageView = Utils.castView(view, R.id.mHomeCourse6ImageView, "field 'mHomeCourse6ImageView'", ImageView.class);
        mHomeCourse6ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mHomeCourse7ImageView, "field 'mHomeCourse7ImageView' and method 'showProductCourseList'");
        target.mHomeCourse7ImageView = Utils.castView(view, R.id.mHomeCourse7ImageView, "field 'mHomeCourse7ImageView'", ImageView.class);
        mHomeCourse7ImageViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showProductCourseList(p0);
            }
        });
        target.mCourseRow2 = Utils.findRequiredViewAsType(source, R.id.mCourseRow2, "field 'mCourseRow2'", LinearLayout.class);
        // The teacher-list handler takes no arguments, so the tapped view is discarded.
        view = Utils.findRequiredView(source, R.id.mTeamsMoreTextView, "field 'mTeamsMoreTextView' and method 'showTeacherList'");
        target.mTeamsMoreTextView = Utils.castView(view, R.id.mTeamsMoreTextView, "field 'mTeamsMoreTextView'", TextView.class);
        mTeamsMoreTextViewClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showTeacherList();
            }
        });
        target.mHomeTeamsRecyclerView = Utils.findRequiredViewAsType(source, R.id.mHomeTeamsRecyclerView, "field 'mHomeTeamsRecyclerView'", RecyclerView.class);
        target.mBookRecyclerView = Utils.findRequiredViewAsType(source, R.id.mBookRecyclerView, "field 'mBookRecyclerView'", RecyclerView.class);
        // No cast type is given, so the fragment field receives a plain View.
        target.mCourseInfoRootView = Utils.findRequiredView(source, R.id.mCourseInfoRootView, "field 'mCourseInfoRootView'");
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mLearnOrderImageView = Utils.findRequiredViewAsType(source, R.id.mLearnOrderImageView, "field 'mLearnOrderImageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind call reaches this check and throws, because the first call already
        // cleared target.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before any field is touched, so the guard above holds even if a
        // later step throws.
        this.target = null;

        // The fragment's view fields are nulled so the fragment no longer points at the destroyed
        // view tree.
        target.mProvinceTextView = null;
        target.mHomeTopBanner = null;
        target.mHomeNotifyImageView = null;
        target.mHomeNotifyBanner = null;
        target.mHomeNotifyRow = null;
        target.mShoppingMallTextView = null;
        target.mHomeCourse1ImageView = null;
        target.mHomeCourse2ImageView = null;
        target.mHomeCourse3ImageView = null;
        target.mCourseRow1 = null;
        target.mHomeCourse4ImageView = null;
        target.mHomeCourse5ImageView = null;
        target.mHomeCourse6ImageView = null;
        target.mHomeCourse7ImageView = null;
        target.mCourseRow2 = null;
        target.mTeamsMoreTextView = null;
        target.mHomeTeamsRecyclerView = null;
        target.mBookRecyclerView = null;
        target.mCourseInfoRootView = null;
        target.mSmartRefreshLayout = null;
        target.mLearnOrderImageView = null;

        // Each listener is an anonymous class that holds the fragment. Removing it lets the view
        // release the fragment; nulling the stored view then releases the view.
        mProvinceTextViewClickView.setOnClickListener(null);
        mProvinceTextViewClickView = null;
        mHomeNotifyRowClickView.setOnClickListener(null);
        mHomeNotifyRowClickView = null;
        mShoppingMallTextViewClickView.setOnClickListener(null);
        mShoppingMallTextViewClickView = null;
        mHomeCourse1ImageViewClickView.setOnClickListener(null);
        mHomeCourse1ImageViewClickView = null;
        mHomeCourse2ImageViewClickView.setOnClickListener(null);
        mHomeCourse2ImageViewClickView = null;
        mHomeCourse3ImageViewClickView.setOnClickListener(null);
        mHomeCourse3ImageViewClickView = null;
        mHomeCourse4ImageViewClickView.setOnClickListener(null);
        mHomeCourse4ImageViewClickView = null;
        mHomeCourse5ImageViewClickView.setOnClickListener(null);
        mHomeCourse5ImageViewClickView = null;
        mHomeCourse6ImageViewClickView.setOnClickListener(null);
        mHomeCourse6ImageViewClickView = null;
        mHomeCourse7ImageViewClickView.setOnClickListener(null);
        mHomeCourse7ImageViewClickView = null;
        mTeamsMoreTextViewClickView.setOnClickListener(null);
        mTeamsMoreTextViewClickView = null;
    }
}
