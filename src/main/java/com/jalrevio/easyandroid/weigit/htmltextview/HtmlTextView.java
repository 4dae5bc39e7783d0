/*
 * TextView that turns an HTML string into styled text with Html.fromHtml in legacy mode. It trims
 * the trailing whitespace from the result and makes links tappable with LinkMovementMethod. The
 * one-argument setHtml passes a null image getter.
 */
package com.jalrevio.easyandroid.weigit.htmltextview;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 显示HTML片段的TextView，链接可点击
 */
public class HtmlTextView extends AppCompatTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 显示HTML，不加载图片
     */
    public void setHtml(String html) {
        setHtml(html, null);
    }

    /**
     * 显示HTML，图片由imageGetter提供（如{@link HtmlHttpImageGetter}）
     */
    public void setHtml(String html, Html.ImageGetter imageGetter) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        // fromHtml在段落后补换行，去掉末尾的空白
        int end = text.length();
        // For example, "a\n\n" has length 3; the loop stops at 1 and delete removes both newlines.
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        text.delete(end, text.length());
        setText(text);
        // Without this movement method, URLSpan links in the text do not respond to taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
