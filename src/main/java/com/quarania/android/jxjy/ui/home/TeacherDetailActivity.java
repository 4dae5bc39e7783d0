/*
 * Shows a teacher's photo, name and introduction full-screen under a transparent status bar. The
 * teacher is read from the application's cached entity rather than from the launch bundle, so that
 * cache must be filled before this screen starts. If nothing is cached, the views keep their
 * layout defaults.
 */
package com.quarania.android.jxjy.ui.home;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarania.android.jxjy.MyApplication;
import com.quarania.android.jxjy.R;
import com.quarania.android.jxjy.entity.response.TeacherBean;
import com.jalrevio.easyandroid.glide.EasyGlide;
import com.jalrevio.easyandroid.mvp.impl.BaseMVPActivity;
import com.jalrevio.easyandroid.weigit.titlebar.statusbar.StatusBarUtils;

public class TeacherDetailActivity extends BaseMVPActivity {
    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.mBackImageButton)
    ImageButton mBackImageButton;
    @BindView(R.id.mSpace)
    Space mSpace;
    @BindView(R.id.mNameTextView)
    TextView mNameTextView;
    @BindView(R.id.mDescriptionTextView)
    TextView mDescriptionTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_detail;
    }

    @Override
    public void initPage(Bundle savedInstanceState) {
        StatusBarUtils.transparentStatusBar(getWindow());
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBackImageButton.getLayoutParams();
        // Moves the back button below the status bar, which would otherwise overlap it now that
        // the bar is transparent.
        params.topMargin = statusBarHeight;
        TeacherBean entity = MyApplication.getInstance().getSpCacheEntity().cacheTeacherBean;
        if (entity == null) {
            return;
        }
        EasyGlide.loadImage(this, entity.getFullImageUrl(), mImageView);
        mNameTextView.setText(entity.getRealName());
        mDescriptionTextView.setText(entity.getIntro());
    }

    @OnClick(R.id.mBackImageButton)
    public void back() {
        // Behaves the same as the system back key.
        onBackPressed();
    }
}
