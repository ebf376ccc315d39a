/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import java.util.WeakHashMap;

/** Keeps which player is in window full screen in which activity, and where it came from. */
public final class GSYVideoManager {
    private static final WeakHashMap<Activity, Object[]> FULL = new WeakHashMap<>();

    private GSYVideoManager() {}

    /** Moves the player over the activity's content, remembering its place. */
    public static void enterFull(Activity activity, StandardGSYVideoPlayer player) {
        ViewGroup parent = (ViewGroup) player.getParent();
        if (parent == null) return;
        int index = parent.indexOfChild(player);
        ViewGroup.LayoutParams lp = player.getLayoutParams();
        parent.removeView(player);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        FULL.put(activity, new Object[]{player, parent, index, lp});
    }

    /** Puts a full-screen player back in its place; true when there was one, so back stops there. */
    public static boolean backFromWindowFull(Context context) {
        Object[] f = FULL.remove(context);
        if (f == null) return false;
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) f[0];
        ((ViewGroup) player.getParent()).removeView(player);
        ((ViewGroup) f[1]).addView(player, (Integer) f[2], (ViewGroup.LayoutParams) f[3]);
        player.quitFullscreen();
        return true;
    }
}
