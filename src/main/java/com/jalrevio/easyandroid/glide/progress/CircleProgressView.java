/*
 * Custom View that draws a gray ring with a blue arc over it for progress out of max. The setters
 * store their value and invalidate. onDraw then takes the largest square inside the padding,
 * centers it, insets it by half the stroke, and draws the full ring followed by the clamped arc.
 * Nothing is drawn when the padded area has no room.
 */
package com.jalrevio.easyandroid.glide.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 圆环进度条：灰色底环上从 12 点方向顺时针画出 progress/max 的进度弧
 */
public class CircleProgressView extends View {

    private static final int RING_COLOR = 0xFFE5E5E5;
    private static final int PROGRESS_COLOR = 0xFF0BB5D8;

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();

    private int mMax = 100;
    private int mProgress = 0;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both paints share a 6dp stroke, e.g. 18px at density 3.
        float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(strokeWidth);
        mRingPaint.setColor(RING_COLOR);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);
        // Only the progress arc has round caps, which extend each end of the arc by half the
        // stroke width.
        mProgressPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgressPaint.setColor(PROGRESS_COLOR);
    }

    /**
     * 设置最大值（小于等于 0 时圆环不画进度）
     */
    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    /**
     * 设置进度，原样保存（getProgress 返回同一个值），绘制时限制在 0..max
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centered on the oval's edge, so insetting by half its width keeps the whole
        // ring inside the square.
        float half = mRingPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) return;
        // Centers the square on the longer axis, e.g. a 200x100 view with no padding gives size
        // 100, left 50, top 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        mOval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(mOval, 0, 360, false, mRingPaint);
        if (mMax > 0 && mProgress > 0) {
            // min caps the sweep at a full circle: progress 25 of 100 gives 90 degrees and 150 of
            // 100 gives 360. Start angle -90 is 12 o'clock because 0 degrees points to 3 o'clock.
            float sweep = 360f * Math.min(mProgress, mMax) / mMax;
            canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
        }
    }
}
