/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onStartPrepared(String url, Object... objects) {}
    public void onPrepared(String url, Object... objects) {}
    public void onClickStartIcon(String url, Object... objects) {}
    public void onAutoComplete(String url, Object... objects) {}
    public void onEnterFullscreen(String url, Object... objects) {}
    public void onQuitFullscreen(String url, Object... objects) {}
}
