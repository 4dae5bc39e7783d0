// Stand-in for SuperPlayerView of the Tencent LiteAV "SuperPlayer" demo module (a source module, not a
// published artifact; the real player needs Tencent VOD and native decoders).
// It decodes nothing and shows a plain placeholder: the title and "position / length". While it "plays", a
// Handler clock on the main looper advances the position by one second per second from the start time and
// reports it to the OnVideoProgressListener; the status listener hears 1 (playing) when play starts and
// 4 (ended) when the position reaches the length.
// Video length: SuperPlayerModel carries no length (the app fills only ids, signature, title and headers),
// so every video is taken to be DURATION_MS = 10 minutes long.
package com.tencent.liteav.demo.play;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

public class SuperPlayerView extends FrameLayout {

    /**
     * Length of every video, in milliseconds
     */
    private static final long DURATION_MS = 10 * 60 * 1000L;
    private static final long TICK_MS = 1000L;

    private static final int PLAYSTATE_PLAYING = 1;
    private static final int PLAYSTATE_END = 4;

    private static final int PLAYMODE_WINDOW = 1;
    private static final int PLAYMODE_FULLSCREEN = 2;

    /**
     * Play state changes
     */
    public interface OnSuperPlayerViewStatusChangeListener {

        /**
         * @param playState 1 playing, 4 ended
         */
        void onVideoPlayStateChanged(int playState);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final TextView mTitleTextView;
    private final TextView mTimeTextView;

    private OnSuperPlayerViewStatusChangeListener mStatusChangeListener;
    private OnVideoProgressListener mVideoProgressListener;

    /**
     * Nothing is playing until playWithModel
     */
    private int mPlayState = PLAYSTATE_END;
    private int mPlayMode = PLAYMODE_WINDOW;
    private long mStartTimeMs;
    private long mPositionMs;
    private long mDurationMs;
    /**
     * Set by onPause, cleared by onResume and playWithModel: the clock stands still meanwhile
     */
    private boolean mPaused;
    private boolean mStartPending;
    private boolean mClockRunning;
    private boolean mDisableBackEvent;
    private boolean mDisableSeekBar;

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTimeTextView = new TextView(context);
        mTimeTextView.setTextColor(Color.WHITE);
        box.addView(mTitleTextView);
        box.addView(mTimeTextView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnSuperPlayerViewStatusChangeListener(OnSuperPlayerViewStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setOnVideoProgressListener(OnVideoProgressListener listener) {
        mVideoProgressListener = listener;
    }

    /**
     * Position the next playWithModel starts from
     *
     * @param startTime seconds
     */
    public void setStartTime(int startTime) {
        mStartTimeMs = Math.max(0, startTime) * 1000L;
    }

    /**
     * Starts "playing" the video. The start is reported from the main looper, so listeners set right
     * after this call hear it, as with the real player, which reports once the stream has opened.
     */
    public void playWithModel(SuperPlayerModel model) {
        stopClock();
        cancelStart();
        mDurationMs = DURATION_MS;
        mPositionMs = Math.min(mStartTimeMs, mDurationMs);
        mStartTimeMs = 0;
        mPaused = false;
        mPlayState = PLAYSTATE_PLAYING;
        mTitleTextView.setText(model == null ? null : model.title);
        showPosition();
        mStartPending = true;
        mHandler.post(mStartRunnable);
    }

    /**
     * @return 1 playing, 4 ended or nothing loaded
     */
    public int getPlayState() {
        return mPlayState;
    }

    /**
     * @return 1 window, 2 full screen, 3 float
     */
    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * Full screen turns the activity to landscape and window mode turns a landscape activity back to
     * portrait, as the real player does; the activity lays itself out in onConfigurationChanged.
     * Float mode (3) opens no floating window here: the video keeps "playing" without a picture.
     */
    public void requestPlayMode(int playMode) {
        mPlayMode = playMode;
        Activity activity = findActivity();
        if (activity == null) {
            return;
        }
        if (playMode == PLAYMODE_FULLSCREEN) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else if (playMode == PLAYMODE_WINDOW
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * The placeholder has no controls, so there is no back handling to turn off; the flag is kept.
     */
    public void setDisableBackEvent(boolean disableBackEvent) {
        mDisableBackEvent = disableBackEvent;
    }

    /**
     * The placeholder has no seek bar, so the position only moves with the clock; the flag is kept.
     */
    public void setDisableSeekBar(boolean disableSeekBar) {
        mDisableSeekBar = disableSeekBar;
    }

    /**
     * Stops the clock; the play state stays as it was (a paused page keeps state 1), as in the real
     * player, so onResume can go on.
     */
    public void onPause() {
        mPaused = true;
        stopClock();
    }

    /**
     * Lets the clock run again if a video is playing
     */
    public void onResume() {
        mPaused = false;
        if (mPlayState == PLAYSTATE_PLAYING && !mStartPending) {
            startClock();
        }
    }

    /**
     * Stops playing and clears the position
     */
    public void resetPlayer() {
        stopClock();
        cancelStart();
        mPlayState = PLAYSTATE_END;
        mPositionMs = 0;
        mDurationMs = 0;
        mTitleTextView.setText(null);
        mTimeTextView.setText(null);
    }

    /**
     * Stops the clock and drops the listeners
     */
    public void release() {
        stopClock();
        cancelStart();
        mPlayState = PLAYSTATE_END;
        mStatusChangeListener = null;
        mVideoProgressListener = null;
    }

    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            mStartPending = false;
            notifyPlayState(PLAYSTATE_PLAYING);
            // The listener may have released the player
            if (mPlayState != PLAYSTATE_PLAYING) {
                return;
            }
            notifyProgress();
            if (mPositionMs >= mDurationMs) {
                end();
            } else if (!mPaused) {
                startClock();
            }
        }
    };

    private final Runnable mTickRunnable = new Runnable() {
        @Override
        public void run() {
            mClockRunning = false;
            mPositionMs = Math.min(mPositionMs + TICK_MS, mDurationMs);
            showPosition();
            notifyProgress();
            if (mPositionMs >= mDurationMs) {
                end();
            } else if (mPlayState == PLAYSTATE_PLAYING) {
                startClock();
            }
        }
    };

    private void startClock() {
        if (!mClockRunning) {
            mClockRunning = true;
            mHandler.postDelayed(mTickRunnable, TICK_MS);
        }
    }

    private void stopClock() {
        mClockRunning = false;
        mHandler.removeCallbacks(mTickRunnable);
    }

    private void cancelStart() {
        mStartPending = false;
        mHandler.removeCallbacks(mStartRunnable);
    }

    private void end() {
        stopClock();
        mPlayState = PLAYSTATE_END;
        notifyPlayState(PLAYSTATE_END);
    }

    private void notifyPlayState(int playState) {
        if (mStatusChangeListener != null) {
            mStatusChangeListener.onVideoPlayStateChanged(playState);
        }
    }

    private void notifyProgress() {
        if (mVideoProgressListener != null) {
            mVideoProgressListener.updateVideoProgress(mPositionMs, mDurationMs);
        }
    }

    private void showPosition() {
        mTimeTextView.setText(formatTime(mPositionMs) + " / " + formatTime(mDurationMs));
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
