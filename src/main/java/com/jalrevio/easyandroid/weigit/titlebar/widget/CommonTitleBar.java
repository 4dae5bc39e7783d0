/*
 * Assembles a title bar in code from XML attributes: an optional back button on the left, a bold
 * title or a search EditText in the middle, and an optional text or image button on the right. The
 * square buttons and the minimum bar height all come from one dimension resource. Each clickable
 * part forwards to dispatchClick with an ACTION_ constant. The search box is anchored to the side
 * controls by updateSearchBounds, so the constructor builds left, then right, then center. The
 * getters create their view on demand.
 */
package com.jalrevio.easyandroid.weigit.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalrevio.easyandroid.R;

/**
 * 通用标题栏：左侧返回按钮，中间标题或搜索框，右侧文字或图片按钮。
 * <p>
 * XML 属性见 ea_titlebar_attrs.xml（ctb_leftType / ctb_centerType / ctb_centerText / ctb_rightType /
 * ctb_rightText / ctb_rightImageResource）。点击通过 {@link OnTitleBarListener} 回调，action 为 ACTION_ 常量。
 */
public class CommonTitleBar extends RelativeLayout {

    /** 点击左侧按钮 */
    public static final int ACTION_LEFT_BUTTON = 1;
    /** 点击左侧文字 */
    public static final int ACTION_LEFT_TEXT = 2;
    /** 点击右侧文字 */
    public static final int ACTION_RIGHT_TEXT = 3;
    /** 点击右侧按钮 */
    public static final int ACTION_RIGHT_BUTTON = 4;
    /** 搜索框提交搜索，extra 为搜索内容 */
    public static final int ACTION_SEARCH_SUBMIT = 6;

    /**
     * Type codes are compared only against their own attribute, so left, center and right may
     * reuse the same numbers.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_LEFT_IMAGE_BUTTON = 1;
    private static final int TYPE_CENTER_TEXT = 1;
    private static final int TYPE_CENTER_SEARCH = 2;
    private static final int TYPE_RIGHT_TEXT = 1;
    private static final int TYPE_RIGHT_IMAGE_BUTTON = 2;

    /**
     * Pixel height of the bar. It is also the width and height of the square image buttons and the
     * side inset reserved for the title.
     */
    private final int mBarHeight;
    private ImageButton mLeftImageButton;
    private TextView mCenterTextView;
    private EditText mCenterSearchEditText;
    private TextView mRightTextView;
    private ImageButton mRightImageButton;

    private OnTitleBarListener mListener;

    public interface OnTitleBarListener {
        /**
         * @param v      被点击的 View
         * @param action ACTION_ 常量
         * @param extra  ACTION_SEARCH_SUBMIT 时为搜索内容，其余为 null
         */
        void onClicked(View v, int action, String extra);
    }

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The minimum height keeps the bar at least as tall as its square buttons even when set to
        // wrap content.
        mBarHeight = getResources().getDimensionPixelSize(R.dimen.ea_titlebar_height);
        setMinimumHeight(mBarHeight);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        // Defaults are a back button on the left, a text title in the center and nothing on the
        // right.
        int leftType = array.getInt(R.styleable.CommonTitleBar_ctb_leftType, TYPE_LEFT_IMAGE_BUTTON);
        int centerType = array.getInt(R.styleable.CommonTitleBar_ctb_centerType, TYPE_CENTER_TEXT);
        String centerText = array.getString(R.styleable.CommonTitleBar_ctb_centerText);
        int rightType = array.getInt(R.styleable.CommonTitleBar_ctb_rightType, TYPE_NONE);
        String rightText = array.getString(R.styleable.CommonTitleBar_ctb_rightText);
        int rightImageResource = array.getResourceId(R.styleable.CommonTitleBar_ctb_rightImageResource, 0);
        array.recycle();

        if (leftType == TYPE_LEFT_IMAGE_BUTTON) {
            createLeftImageButton();
        }
        // The right side is built before the center so that a search box created next can anchor
        // to it with LEFT_OF.
        if (rightType == TYPE_RIGHT_TEXT) {
            createRightTextView().setText(rightText);
        } else if (rightType == TYPE_RIGHT_IMAGE_BUTTON) {
            createRightImageButton(rightImageResource);
        }
        if (centerType == TYPE_CENTER_TEXT) {
            createCenterTextView().setText(centerText);
        } else if (centerType == TYPE_CENTER_SEARCH) {
            createCenterSearchEditText();
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.mListener = listener;
    }

    /**
     * 中间的标题；标题栏不是文字标题模式时会新建一个。
     */
    public TextView getCenterTextView() {
        // Creates and adds a title view on first access, even when the bar was built in search
        // mode; later calls return the same view.
        if (mCenterTextView == null) {
            createCenterTextView();
        }
        return mCenterTextView;
    }

    /**
     * 中间的搜索框；标题栏不是搜索模式时会新建一个。
     */
    public EditText getCenterSearchEditText() {
        if (mCenterSearchEditText == null) {
            createCenterSearchEditText();
        }
        return mCenterSearchEditText;
    }

    /**
     * 右侧文字；标题栏右侧不是文字时会新建一个（无文字）。
     */
    public TextView getRightTextView() {
        // Creating the view on demand also re-anchors an existing search box so it ends at this
        // view.
        if (mRightTextView == null) {
            createRightTextView();
        }
        return mRightTextView;
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void dispatchClick(View v, int action, String extra) {
        if (mListener != null) {
            mListener.onClicked(v, action, extra);
        }
    }

    private int dp(float value) {
        // Truncates rather than rounds: at density 1.33, dp(8) is 10.64, which becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void createLeftImageButton() {
        mLeftImageButton = new ImageButton(getContext());
        // A generated id lets the search box reference this button in its RIGHT_OF rule.
        mLeftImageButton.setId(View.generateViewId());
        mLeftImageButton.setImageResource(R.drawable.ea_titlebar_back);
        mLeftImageButton.setBackground(null);
        mLeftImageButton.setContentDescription("back");
        LayoutParams lp = new LayoutParams(mBarHeight, mBarHeight);
        lp.addRule(ALIGN_PARENT_LEFT);
        lp.addRule(CENTER_VERTICAL);
        addView(mLeftImageButton, lp);
        mLeftImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(v, ACTION_LEFT_BUTTON, null);
            }
        });
    }

    private TextView createRightTextView() {
        mRightTextView = new TextView(getContext());
        mRightTextView.setId(View.generateViewId());
        mRightTextView.setGravity(Gravity.CENTER);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mRightTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_titlebar_text));
        mRightTextView.setSingleLine(true);
        mRightTextView.setCompoundDrawablePadding(dp(4));
        mRightTextView.setPadding(dp(12), 0, dp(12), 0);
        // Full bar height with wrap-content width, so the tappable area spans the bar vertically.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, mBarHeight);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightTextView, lp);
        mRightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(v, ACTION_RIGHT_TEXT, null);
            }
        });
        // Re-anchors the search box when this view is added after it.
        updateSearchBounds();
        return mRightTextView;
    }

    private void createRightImageButton(int imageResource) {
        mRightImageButton = new ImageButton(getContext());
        mRightImageButton.setId(View.generateViewId());
        // A 0 resource id leaves the button with no image, though it is still clickable.
        if (imageResource != 0) {
            mRightImageButton.setImageResource(imageResource);
        }
        mRightImageButton.setBackground(null);
        LayoutParams lp = new LayoutParams(mBarHeight, mBarHeight);
        lp.addRule(ALIGN_PARENT_RIGHT);
        lp.addRule(CENTER_VERTICAL);
        addView(mRightImageButton, lp);
        mRightImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchClick(v, ACTION_RIGHT_BUTTON, null);
            }
        });
    }

    private TextView createCenterTextView() {
        mCenterTextView = new TextView(getContext());
        mCenterTextView.setGravity(Gravity.CENTER);
        mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mCenterTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_titlebar_text));
        mCenterTextView.setTypeface(Typeface.DEFAULT_BOLD);
        mCenterTextView.setSingleLine(true);
        mCenterTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // 两侧各让出一个按钮的宽度，标题始终居中且不压住左右控件
        lp.leftMargin = mBarHeight + dp(8);
        // Both margins are equal, so CENTER_IN_PARENT keeps the title centered. With bar height H,
        // a long title is capped at the bar width minus 2*(H + 8dp) and ellipsized at its end.
        lp.rightMargin = mBarHeight + dp(8);
        addView(mCenterTextView, lp);
        return mCenterTextView;
    }

    private void createCenterSearchEditText() {
        mCenterSearchEditText = new EditText(getContext());
        mCenterSearchEditText.setBackgroundResource(R.drawable.ea_titlebar_search_bg);
        mCenterSearchEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mCenterSearchEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.ea_titlebar_text));
        mCenterSearchEditText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.ea_titlebar_hint));
        mCenterSearchEditText.setHint(R.string.ea_titlebar_search_hint);
        mCenterSearchEditText.setSingleLine(true);
        mCenterSearchEditText.setGravity(Gravity.CENTER_VERTICAL);
        mCenterSearchEditText.setPadding(dp(12), 0, dp(12), 0);
        mCenterSearchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mCenterSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives as a key event. Only its ACTION_DOWN counts, so one
                // press submits once rather than once for down and once for up.
                boolean isEnterKey = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || isEnterKey) {
                    dispatchClick(v, ACTION_SEARCH_SUBMIT, v.getText().toString());
                    // Returning true consumes the editor action, so the system does not handle it
                    // further.
                    return true;
                }
                return false;
            }
        });
        // Height is fixed at 32dp. Width and horizontal anchors are set by updateSearchBounds
        // right after.
        addView(mCenterSearchEditText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(32)));
        updateSearchBounds();
    }

    /**
     * 搜索框占据左右控件之间的空间。
     */
    private void updateSearchBounds() {
        // Returns early while there is no search box, as happens when the right view is created
        // first in the constructor.
        if (mCenterSearchEditText == null) {
            return;
        }
        // Reuses the params from addView and adds rules to them; setLayoutParams at the end
        // applies the changed params to the view.
        LayoutParams lp = (LayoutParams) mCenterSearchEditText.getLayoutParams();
        lp.addRule(CENTER_VERTICAL);
        if (mLeftImageButton != null) {
            // The box starts right after the back button with no gap, or 12dp from the edge when
            // there is no back button.
            lp.addRule(RIGHT_OF, mLeftImageButton.getId());
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = dp(12);
        }
        // A right text view takes precedence over an image button as the right anchor.
        View right = mRightTextView != null ? mRightTextView : mRightImageButton;
        if (right != null) {
            lp.addRule(LEFT_OF, right.getId());
            lp.rightMargin = 0;
        } else {
            lp.rightMargin = dp(12);
        }
        mCenterSearchEditText.setLayoutParams(lp);
    }
}
