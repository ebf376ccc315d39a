/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * A black frame with cover, start, back and full-screen buttons; start fires the callback's start
 * events and marks the state playing at once, whereas GSYVideoPlayer decodes the URL and reports
 * prepared only when the media is ready.
 */
public class GSYBaseVideoPlayer extends FrameLayout {
    /** Player states, as the player reports them. */
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5;

    protected final FrameLayout thumb;
    protected final ImageView startButton;
    protected final ImageView backButton;
    protected final ImageView fullscreenButton;
    protected String url;
    protected GSYSampleCallBack callBack;
    protected int state = CURRENT_STATE_NORMAL;
    protected boolean ifCurrentIsFullscreen;

    public GSYBaseVideoPlayer(Context context) { this(context, null); }
    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = button(context, android.R.drawable.ic_media_play, Gravity.CENTER);
        backButton = button(context, android.R.drawable.ic_menu_revert, Gravity.TOP | Gravity.START);
        fullscreenButton = button(context, android.R.drawable.ic_menu_crop, Gravity.BOTTOM | Gravity.END);
        startButton.setOnClickListener(v -> clickStart());
    }

    private ImageView button(Context c, int icon, int gravity) {
        ImageView b = new ImageView(c);
        b.setImageResource(icon);
        int s = (int) (40 * c.getResources().getDisplayMetrics().density);
        addView(b, new LayoutParams(s, s, gravity));
        return b;
    }

    /**
     * The cache flag and title are ignored in this stub, unlike GSYVideoPlayer, which uses them
     * for caching and the displayed title.
     */
    public void setUp(String url, boolean cacheWithPlay, String title) { this.url = url; }

    public void setVideoAllCallBack(GSYSampleCallBack cb) { callBack = cb; }

    public void setThumbImageView(View v) {
        thumb.removeAllViews();
        if (v != null) thumb.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Start pressed: playback begins (nothing is decoded here) and the callback hears it. */
    protected void clickStart() {
        if (url == null || url.isEmpty()) return;
        if (callBack != null) { callBack.onClickStartIcon(url); callBack.onStartPrepared(url); }
        state = CURRENT_STATE_PLAYING;
        startButton.setImageResource(android.R.drawable.ic_media_pause);
        if (callBack != null) callBack.onPrepared(url);
    }

    public GSYBaseVideoPlayer getCurrentPlayer() { return this; }
    public int getCurrentState() { return state; }
    public boolean isIfCurrentIsFullscreen() { return ifCurrentIsFullscreen; }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) { state = CURRENT_STATE_PAUSE; startButton.setImageResource(android.R.drawable.ic_media_play); }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) { state = CURRENT_STATE_PLAYING; startButton.setImageResource(android.R.drawable.ic_media_pause); }
    }

    public void release() { state = CURRENT_STATE_NORMAL; startButton.setImageResource(android.R.drawable.ic_media_play); }

    public ImageView getBackButton() { return backButton; }
    public ImageView getFullscreenButton() { return fullscreenButton; }
    public View getStartButton() { return startButton; }
}
