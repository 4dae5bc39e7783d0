/*
 * Supplies Html.fromHtml with image placeholders and fills them in later. getDrawable starts an
 * asynchronous OkHttp request and returns an empty UrlDrawable at once. The network callback
 * decodes the bytes off the main thread. onImageLoaded then runs on the main thread, sizes the
 * image and puts it inside that same placeholder. The TextView is held weakly, so an image that
 * arrives after the view is gone is dropped. All instances share one client and one main-thread
 * Handler.
 */
package com.jalrevio.easyandroid.weigit.htmltextview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.widget.TextView;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通过HTTP加载HTML中的&lt;img&gt;：先返回空的占位图，图片在后台下载解码后回到主线程，
 * 按TextView可用宽度等比缩小并刷新文字
 */
public class HtmlHttpImageGetter implements Html.ImageGetter {
    /**
     * Shared so every getter reuses one OkHttp connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Weak so pending downloads do not keep the view alive.
     */
    private final WeakReference<TextView> mTextViewRef;

    public HtmlHttpImageGetter(TextView textView) {
        this.mTextViewRef = new WeakReference<>(textView);
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        String url = source == null ? null : source.trim();
        // A protocol-relative source such as //host/a.png is given the http scheme.
        if (url != null && url.startsWith("//")) {
            url = "http:" + url;
        }
        // Null, relative paths and any other scheme keep an empty placeholder and start no
        // request.
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return urlDrawable;
        }
        Request request;
        try {
            // The builder rejects malformed URLs with IllegalArgumentException; such images stay
            // empty instead of breaking the HTML parse.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return urlDrawable;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, including the early returns.
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        return;
                    }
                    byte[] bytes = body.bytes();
                    // Decoded on the OkHttp worker thread; null means the bytes are not a
                    // supported image.
                    final Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    if (bitmap == null) {
                        return;
                    }
                    // Views may only be touched on the main thread, so the result is posted there.
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            onImageLoaded(urlDrawable, bitmap);
                        }
                    });
                }
            }
        });
        return urlDrawable;
    }

    private void onImageLoaded(UrlDrawable urlDrawable, Bitmap bitmap) {
        TextView textView = mTextViewRef.get();
        if (textView == null) {
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // The content width is 0 or less before layout, and then the screen width is used instead.
        int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = textView.getResources().getDisplayMetrics().widthPixels;
        }
        // Scales down only and keeps the aspect ratio: 1200x800 fitted into 600 gives width 600
        // and height round(800*600/1200) = 400. Smaller images keep their size.
        if (width > maxWidth && width > 0) {
            height = Math.round(height * (float) maxWidth / width);
            width = maxWidth;
        }
        drawable.setBounds(0, 0, width, height);
        // The placeholder's bounds set the size of the span, so they must match the real image.
        urlDrawable.setBounds(0, 0, width, height);
        urlDrawable.mDrawable = drawable;
        // 重新设置文字，让ImageSpan按新的尺寸重新排版
        textView.setText(textView.getText());
        textView.invalidate();
    }

    /**
     * 图片到达前为空的占位Drawable
     */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until the image arrives, so draw paints nothing until then.
         */
        Drawable mDrawable;

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            // Translucent, since the placeholder may draw nothing.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
