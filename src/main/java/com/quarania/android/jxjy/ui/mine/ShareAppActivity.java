/*
 * Shows a shareable image on a full-screen page with its own back button, and lets both the save
 * and share buttons store the framed share view in the gallery. The image URL comes from the
 * cached home-mine info when it has a non-empty share link, otherwise from a fixed path on the
 * default server. The page listens on the EventBus for an Integer event and, for the value 100,
 * shows a toast. The subscription lives from initPage until onDestroy.
 */
package com.quarania.android.jxjy.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.HomeMineInfoBean;
import com.quarania.android.jxjy.http.HttpHostUtil;
import com.jalrevio.easyandroid.dw.util.AppTools;
import com.jalrevio.easyandroid.easy.EasyToast;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareAppActivity extends BaseMVPActivity {
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mTitleRootView)
    View mTitleRootView;
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mSaveTextView)
    TextView mSaveTextView;
    @BindView(R.id.mShareImageView)
    ImageView mShareImageView;
    @BindView(R.id.mShareTextView)
    TextView mShareTextView;
    @BindView(R.id.mShareView)
    FrameLayout mShareView;

    @OnClick(R.id.mBackImageButton)
    public void closePage() {
        onBackPressed();
    }

    /**
     * The save and share buttons are bound to the same method, and both write the mShareView frame
     * into the gallery.
     */
    @OnClick({R.id.mSaveTextView, R.id.mShareTextView})
    public void saveImage() {
        AppTools.saveImageToGallery(this, mShareView);
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        // When the status bar is made transparent, the content runs under it, so the title bar's
        // top margin grows by the status-bar height to stay visible.
        if (StatusBarUtils.transparentStatusBar(getWindow())) {
            ((FrameLayout.LayoutParams) mTitleRootView.getLayoutParams()).topMargin +=
                    MyApplication.getInstance().getStatusBarHeight();
        }

        final HomeMineInfoBean homeMineInfoBean = MyApplication.getInstance().getSpUserEntity().homeMineInfoBean;
        // Fallback URL; it is replaced only when the cached bean exists and its share value is
        // neither null nor empty.
        String url = HttpHostUtil.getDefaultRootUrl() + "/static/images/ercode.png";
        if (homeMineInfoBean != null && !TextUtils.isEmpty(homeMineInfoBean.getShare())) {
            url = homeMineInfoBean.getShare();
        }

        // The same URL fills both the visible image and the one inside the framed share view, so
        // the saved picture matches what is shown.
        EasyGlide.loadImage(this, url, mImageView);
        EasyGlide.loadImage(this, url, mShareImageView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Integer event) {
        if (event == null) {
            return;
        }
        if (100 == event) {
            EasyToast.getDEFAULT().show(getString(R.string.saveImage2Gallary));

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_app;
    }
}
