/*
 * Full-screen popup that copies an app download link to the clipboard or is cancelled. The
 * constructor stores the link and activity, then initView inflates the layout, wires both buttons
 * and sets size, focus and a dimming background. show places it over the given view's window, and
 * setAlpha swaps the background colour.
 */
package com.quarania.android.jxjy.ui.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.quarania.android.jxjy.R;
import com.jalrevio.easyandroid.dw.util.AppTools;
import com.jalrevio.easyandroid.easy.EasyToast;

/**
 * 分享App
 */
public class ShareAppPopWindow extends PopupWindow {
    /**
     * ARGB colour: an alpha byte of 0x3F (63 of 255) over black, so a dark layer about 25% opaque.
     */
    private int alpha = 0x3F000000;
    private final Activity context;
    private String downloadUrl;

    public ShareAppPopWindow(Activity context, String downloadUrl) {
        super();
        this.downloadUrl = downloadUrl;
        this.context = context;
        initView();
    }

    public void show(View view) {
        // With no gravity and both sizes set to match_parent, the popup covers the window that
        // holds view.
        showAtLocation(view, Gravity.NO_GRAVITY, -1, -1);
    }

    /**
     * The argument is a full ARGB colour, not only an alpha; for example, 0x80000000 gives
     * half-opaque black. Returns this so calls can be chained before show.
     */
    public ShareAppPopWindow setAlpha(int alpha) {
        this.alpha = alpha;
        setBackgroundDrawable(new ColorDrawable(alpha));
        return this;
    }

    private void initView() {

        View view = View.inflate(context, R.layout.pop_share_app, null);
        setContentView(view);

        view.findViewById(R.id.mShareTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast shows only if the copy succeeds, but the popup is dismissed either
                // way.
                if (AppTools.copy(context, downloadUrl)) {
                    EasyToast.getDEFAULT().show(R.string.info_copySuccess);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.mCancelTextView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take key input such as back while it is shown.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(alpha));
    }
}
