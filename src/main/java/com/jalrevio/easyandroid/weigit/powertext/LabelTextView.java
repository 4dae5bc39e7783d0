/*
 * Rebuilds its text from three fields in updateText whenever a setter changes one of them. With a
 * non-empty label, the text becomes the label, a space and the body, and a LabelSpan draws the
 * label characters. LabelSpan's getSize measures the label at the smaller size plus horizontal
 * padding. Its draw fills a rounded block centered on the line's text and writes the label in
 * white inside it. Text passed straight to setText is replaced at the next setter call.
 */
package com.jalrevio.easyandroid.weigit.powertext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字前带一个圆角色块标签的TextView，如“[必修] 课程名”。
 * 标签文字为白色、略小于正文，色块颜色由setFillColor设置。
 */
public class LabelTextView extends AppCompatTextView {
    private int mFillColor = Color.parseColor("#E83417");
    private String mLabelText;
    private String mOriginalText;

    public LabelTextView(Context context) {
        super(context);
    }

    public LabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 标签色块的颜色
     */
    public void setFillColor(int fillColor) {
        mFillColor = fillColor;
        updateText();
    }

    /**
     * 标签后面的正文
     */
    public void setOriginalText(String originalText) {
        mOriginalText = originalText;
        updateText();
    }

    /**
     * 标签文字，为空时不显示标签
     */
    public void setLabelText(String labelText) {
        mLabelText = labelText;
        updateText();
    }

    private void updateText() {
        // A null body becomes empty so a label with no body text still renders.
        String original = mOriginalText == null ? "" : mOriginalText;
        if (TextUtils.isEmpty(mLabelText)) {
            setText(original);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(mLabelText);
        // The label is 80% of the current text size, with 4 dp horizontal padding, 2 dp vertical
        // padding and a 2 dp radius; density 2 gives 8, 4 and 4 px. These are captured now, so a
        // later text size change needs another setter call.
        builder.setSpan(new LabelSpan(mFillColor, getTextSize() * 0.8f, 4 * density, 2 * density, 2 * density),
                0, mLabelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The space is outside the span, so it keeps normal spacing.
        builder.append(" ").append(original);
        setText(builder);
    }

    /**
     * 把一段文字画成圆角色块中的白字
     */
    private static class LabelSpan extends ReplacementSpan {
        private final int mFillColor;
        private final float mTextSize;
        private final float mPaddingH;
        private final float mPaddingV;
        private final float mRadius;

        LabelSpan(int fillColor, float textSize, float paddingH, float paddingV, float radius) {
            mFillColor = fillColor;
            mTextSize = textSize;
            mPaddingH = paddingH;
            mPaddingV = paddingV;
            mRadius = radius;
        }

        private Paint labelPaint(Paint paint) {
            // A copy, so changing the size and color never touches the paint used for the rest of
            // the line.
            Paint labelPaint = new Paint(paint);
            labelPaint.setTextSize(mTextSize);
            return labelPaint;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            if (fm != null) {
                // Reports the body text's metrics so the label's line keeps the normal line
                // height.
                paint.getFontMetricsInt(fm);
            }
            // The label text width at label size plus padding on both sides, rounded to whole
            // pixels.
            return Math.round(labelPaint(paint).measureText(text, start, end) + 2 * mPaddingH);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Paint labelPaint = labelPaint(paint);
            Paint.FontMetrics lineMetrics = paint.getFontMetrics();
            Paint.FontMetrics labelMetrics = labelPaint.getFontMetrics();
            // 色块与正文在竖直方向居中对齐
            float centerY = y + (lineMetrics.ascent + lineMetrics.descent) / 2f;
            // For example, a line with ascent -20 and descent 5 gives centerY = y - 7.5. A label
            // with ascent -16 and descent 4 is 20 tall, so the block runs from y - 17.5 - paddingV
            // to y + 2.5 + paddingV.
            float labelHeight = labelMetrics.descent - labelMetrics.ascent;
            // The same width as getSize, left unrounded.
            float width = labelPaint.measureText(text, start, end) + 2 * mPaddingH;
            RectF rect = new RectF(x, centerY - labelHeight / 2f - mPaddingV, x + width, centerY + labelHeight / 2f + mPaddingV);
            labelPaint.setColor(mFillColor);
            labelPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rect, mRadius, mRadius, labelPaint);
            labelPaint.setColor(Color.WHITE);
            // Puts the center of the label's glyph box on centerY: ascent -16 and descent 4 give a
            // baseline of centerY + 6.
            float baseline = centerY - (labelMetrics.ascent + labelMetrics.descent) / 2f;
            canvas.drawText(text, start, end, x + mPaddingH, baseline, labelPaint);
        }
    }
}
