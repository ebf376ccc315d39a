/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Collects a player's options and applies them to it in build(). */
public class GSYVideoOptionBuilder {
    private View thumb;
    private String url;
    private boolean cacheWithPlay;
    private GSYSampleCallBack callBack;
    private LockClickListener lockClickListener;

    public GSYVideoOptionBuilder setThumbImageView(View v) { thumb = v; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean b) { return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean b) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean b) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean b) { return this; }
    public GSYVideoOptionBuilder setUrl(String u) { url = u; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean b) { cacheWithPlay = b; return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack cb) { callBack = cb; return this; }
    public GSYVideoOptionBuilder setLockClickListener(LockClickListener l) { lockClickListener = l; return this; }

    public void build(GSYBaseVideoPlayer player) {
        if (player == null) return;
        player.setThumbImageView(thumb);
        player.setUp(url, cacheWithPlay, null);
        player.setVideoAllCallBack(callBack);
    }
}
