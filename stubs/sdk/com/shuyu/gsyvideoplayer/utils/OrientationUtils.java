/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the activity to landscape and back for full-screen playback, while enabled. */
public class OrientationUtils {
    private final Activity activity;
    private final GSYBaseVideoPlayer player;
    private boolean enable = true;
    private boolean landscape;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    public boolean isEnable() { return enable; }
    public void setEnable(boolean e) { enable = e; }

    /** The full-screen button: turn to landscape, or back to portrait. */
    public void resolveByClick() {
        if (!enable) return;
        landscape = !landscape;
        activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** Back to portrait; answers 500 (ms, the turn's time) when it had to turn, else 0. */
    public int backToProtVideo() {
        if (!landscape) return 0;
        landscape = false;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {}
}
