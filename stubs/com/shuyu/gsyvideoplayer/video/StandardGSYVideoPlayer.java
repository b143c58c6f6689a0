/*
 * Plays nothing itself. startPlayLogic reads duration and size on a worker thread, then a
 * main-thread post starts a clock that ticks every 300 ms toward that duration and loops or
 * completes at the end. Each start and each release bumps a token, so a metadata result that
 * arrives after a newer start or a release is dropped. Pause freezes the position and resume
 * restarts the clock from it, where the library's player drives all of these from its decoding
 * kernel.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

/**
 * Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (the player library is not served).
 * Rendering video is a device's job: this view keeps the URL, the position and the play state,
 * reads duration and video size from the source where MediaMetadataRetriever can, lets the
 * position run with the clock while playing, and reports prepared / progress / completion to the
 * app's callbacks as a player would. It inflates the subclass's getLayoutId() layout and binds the
 * standard control ids (start, progress, current, total, layout_bottom) when present.
 */
public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long TICK_MS = 300L;
    private static final long DISMISS_MS = 2500L;

    protected String mOriginUrl = "";
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected long mSeekTimePosition;
    protected boolean mLooping;
    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mBottomContainer;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoAllCallBack videoAllCallBack;
    private GSYVideoProgressListener progressListener;
    private GestureDetector gestureDetector;
    private String title = "";
    private long duration;
    private int videoWidth;
    private int videoHeight;
    /** position at {@link #playStartedAt}; the live position adds the clock since then */
    private long position;
    private long playStartedAt;
    private int prepareToken;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            onTick();
        }
    };

    private final Runnable dismissControls = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PLAYING) changeUiToPlayingClear();
            else if (mCurrentState == CURRENT_STATE_PAUSE) changeUiToPauseClear();
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Returns 0, so nothing is inflated and no controls bind unless a subclass overrides it; the
     * library's player returns its own standard layout here.
     */
    public int getLayoutId() {
        return 0;
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = findControl("start");
        View progress = findControl("progress");
        if (progress instanceof SeekBar) mProgressBar = (SeekBar) progress;
        View current = findControl("current");
        if (current instanceof TextView) mCurrentTimeTextView = (TextView) current;
        View total = findControl("total");
        if (total instanceof TextView) mTotalTimeTextView = (TextView) total;
        View bottom = findControl("layout_bottom");
        if (bottom instanceof ViewGroup) mBottomContainer = (ViewGroup) bottom;
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mProgressBar != null) {
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser && duration > 0) mSeekTimePosition = duration * progress / 100;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (duration > 0) seekTo(duration * seekBar.getProgress() / 100);
                }
            });
        }
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle(e);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }
        });
    }

    private View findControl(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Only stores the URL and title and always returns true; the cache flag and cache path are
     * ignored, unlike the library, which can cache the video while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        release();
        mOriginUrl = url;
        this.title = title == null ? "" : title;
        duration = 0;
        videoWidth = 0;
        videoHeight = 0;
        return true;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        videoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        progressListener = listener;
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getDuration() {
        return duration;
    }

    public int getCurrentVideoWidth() {
        return videoWidth;
    }

    public int getCurrentVideoHeight() {
        return videoHeight;
    }

    public long getCurrentPositionWhenPlaying() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            long now = position + SystemClock.uptimeMillis() - playStartedAt;
            return duration > 0 ? Math.min(now, duration) : now;
        }
        if (mCurrentState == CURRENT_STATE_PAUSE) return position;
        return 0L;
    }

    /** Prepares the source (duration and size read off the main thread), then plays it. */
    public void startPlayLogic() {
        if (mOriginUrl == null || mOriginUrl.isEmpty()) return;
        final int token = ++prepareToken;
        final String url = mOriginUrl;
        final Context context = getContext().getApplicationContext();
        position = 0;
        setState(CURRENT_STATE_PREPAREING);
        new Thread(() -> {
            final long[] meta = readMeta(context, url);
            handler.post(() -> {
                if (token != prepareToken || mCurrentState != CURRENT_STATE_PREPAREING) return;
                if (meta == null) {
                    setState(CURRENT_STATE_ERROR);
                    if (videoAllCallBack != null) videoAllCallBack.onPlayError(url, title, StandardGSYVideoPlayer.this);
                    return;
                }
                duration = meta[0];
                videoWidth = (int) meta[1];
                videoHeight = (int) meta[2];
                startClock();
                onPrepared();
            });
        }, "gsy-prepare").start();
    }

    /**
     * {duration ms, width, height} (0 where unknown); null when a local file the URL names does
     * not exist.
     */
    private static long[] readMeta(Context context, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String path = scheme == null ? url : "file".equals(scheme) ? uri.getPath() : null;
        if (path != null && !new File(path).isFile()) return null;
        long[] meta = new long[3];
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (path != null) mmr.setDataSource(path);
            else if ("http".equals(scheme) || "https".equals(scheme)) mmr.setDataSource(url, new HashMap<>());
            else mmr.setDataSource(context, uri);
            meta[0] = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            long w = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            long h = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            long rotation = parse(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            boolean turned = rotation == 90 || rotation == 270;
            meta[1] = turned ? h : w;
            meta[2] = turned ? w : h;
        } catch (Exception ignored) {
            // an unreadable source still "plays", with unknown duration and size
        } finally {
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
        return meta;
    }

    private static long parse(String value) {
        try {
            return value == null ? 0L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public void onPrepared() {
        if (videoAllCallBack != null) videoAllCallBack.onPrepared(mOriginUrl, title, this);
    }

    public void onAutoCompletion() {
        setState(CURRENT_STATE_AUTO_COMPLETE);
        if (videoAllCallBack != null) videoAllCallBack.onAutoComplete(mOriginUrl, title, this);
    }

    private void startClock() {
        playStartedAt = SystemClock.uptimeMillis();
        setState(CURRENT_STATE_PLAYING);
        handler.removeCallbacks(tick);
        if (isAttachedToWindow()) handler.postDelayed(tick, TICK_MS);
    }

    private void onTick() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        long now = getCurrentPositionWhenPlaying();
        reportProgress(now);
        if (duration > 0 && now >= duration) {
            if (mLooping) {
                position = 0;
                startClock();
            } else {
                position = duration;
                handler.removeCallbacks(tick);
                onAutoCompletion();
            }
            return;
        }
        handler.postDelayed(tick, TICK_MS);
    }

    private void reportProgress(long now) {
        long percent = duration > 0 ? now * 100 / duration : 0;
        if (mProgressBar != null) mProgressBar.setProgress((int) percent);
        if (mCurrentTimeTextView != null) mCurrentTimeTextView.setText(time(now));
        if (mTotalTimeTextView != null) mTotalTimeTextView.setText(time(duration));
        // secProgress is always 0 in this stub because no buffering is modelled; the library's
        // player reports its buffered percent here.
        if (progressListener != null) progressListener.onProgress(percent, 0, now, duration);
    }

    private static String time(long ms) {
        long s = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void onVideoPause() {
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        position = getCurrentPositionWhenPlaying();
        handler.removeCallbacks(tick);
        setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE) startClock();
    }

    /**
     * Only clears the clock, the pending ticks and the state, and calls no callback; there is no
     * media player to free, and the token bump drops any prepare still running.
     */
    public void release() {
        prepareToken++;
        handler.removeCallbacks(tick);
        handler.removeCallbacks(dismissControls);
        position = 0;
        mCurrentState = CURRENT_STATE_NORMAL;
    }

    /** A view off the window reports no progress (its ticks stop), as the player's control view does; back on, they go on. */
    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        handler.removeCallbacks(dismissControls);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mCurrentState != CURRENT_STATE_PLAYING) return;
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MS);
    }

    /**
     * Moves only the clock's base position and reports progress at once; no media is sought, and a
     * paused player stays paused at the new position.
     */
    public void seekTo(long target) {
        long to = Math.max(0L, duration > 0 ? Math.min(target, duration) : target);
        position = to;
        playStartedAt = SystemClock.uptimeMillis();
        reportProgress(to);
    }

    private void setState(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_PLAYING) {
            changeUiToPlayingShow();
            startDismissControlViewTimer();
        } else if (state == CURRENT_STATE_PAUSE) {
            changeUiToPauseShow();
        } else {
            updateStartImage();
        }
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    protected void updateStartImage() {
    }

    protected void onClickUiToggle(MotionEvent e) {
        boolean shown = mBottomContainer != null && mBottomContainer.getVisibility() == VISIBLE;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            if (shown) changeUiToPlayingClear();
            else {
                changeUiToPlayingShow();
                startDismissControlViewTimer();
            }
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (shown) changeUiToPauseClear();
            else changeUiToPauseShow();
        }
    }

    protected void touchDoubleUp(MotionEvent e) {
        clickStartIcon();
    }

    protected void startDismissControlViewTimer() {
        handler.removeCallbacks(dismissControls);
        handler.postDelayed(dismissControls, DISMISS_MS);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPlayingClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mBottomContainer, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        updateStartImage();
    }

    protected void changeUiToPauseClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        updateStartImage();
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }
}
