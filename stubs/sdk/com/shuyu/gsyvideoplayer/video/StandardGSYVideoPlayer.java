/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    public StandardGSYVideoPlayer(Context context) { super(context); }
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Goes full screen in the window: the player is laid over the activity's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (ifCurrentIsFullscreen || !(context instanceof Activity)) return this;
        ifCurrentIsFullscreen = true;
        GSYVideoManager.enterFull((Activity) context, this);
        if (callBack != null) callBack.onEnterFullscreen(url);
        return this;
    }

    /** Leaves window full screen (back pressed), telling the callback. */
    public void quitFullscreen() {
        if (!ifCurrentIsFullscreen) return;
        ifCurrentIsFullscreen = false;
        if (callBack != null) callBack.onQuitFullscreen(url);
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils utils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        else if (ifCurrentIsFullscreen) GSYVideoManager.backFromWindowFull(activity);
    }
}
