/*
 * An EditText that strips emoji code points from typed or pasted text. Each constructor appends
 * one filter after the filters already set, such as an XML maxLength, so those keep working. The
 * filter walks the input by code point and builds a copy only once an emoji appears. When none
 * appears it returns null, which leaves the input as it was.
 */
package com.quarania.android.jxjy.weigit;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不允许输入表情符号的输入框。
 * 过滤器追加在 XML 里设置的过滤器（如 maxLength）之后，输入或粘贴的表情会被去掉，其余文字保留。
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        addEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojiFilter();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addEmojiFilter();
    }

    private void addEmojiFilter() {
        // Appends rather than replaces, so any later setFilters call must carry this filter over,
        // as SubmitInfoPopWindow.setMaxLength does.
        InputFilter[] oldFilters = getFilters();
        InputFilter[] filters = new InputFilter[oldFilters.length + 1];
        System.arraycopy(oldFilters, 0, filters, 0, oldFilters.length);
        filters[oldFilters.length] = new EmojiInputFilter();
        setFilters(filters);
    }

    /**
     * 去掉输入中的表情字符；没有表情时返回 null，表示原样接受
     */
    private static class EmojiInputFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder builder = null;
            int i = start;
            while (i < end) {
                // Reading whole code points keeps a surrogate pair together, and i advances by
                // charCount, which is 2 for code points above 0xFFFF.
                int codePoint = Character.codePointAt(source, i);
                int charCount = Character.charCount(codePoint);
                if (isEmoji(codePoint)) {
                    // The builder is created at the first emoji and first copies the text before
                    // it. For example, "a😀b" copies "a", skips the emoji, then appends "b", giving
                    // "ab".
                    if (builder == null) {
                        builder = new StringBuilder(end - start);
                        builder.append(source, start, i);
                    }
                } else if (builder != null) {
                    builder.appendCodePoint(codePoint);
                }
                i += charCount;
            }
            // Null tells the framework to accept the source unchanged; an all-emoji input yields
            // an empty builder, so nothing is inserted.
            return builder;
        }
    }

    /**
     * 表情及其组合用字符（变体选择符、零宽连接符、键帽符号、标签字符）
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || (codePoint >= 0xE0020 && codePoint <= 0xE007F)
                || codePoint == 0x200D
                || codePoint == 0x20E3
                || codePoint == 0x3030
                || codePoint == 0x303D
                || codePoint == 0x3297
                || codePoint == 0x3299;
    }
}
