/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.animation;

/** A marker animation; the plain map does not play it, it only reports its start and end. */
public abstract class Animation {
    public enum RepeatMode { RESTART, REVERSE }

    public interface AnimationListener {
        void onAnimationStart();
        void onAnimationEnd();
        void onAnimationCancel();
        void onAnimationRepeat();
    }

    long duration;
    int repeatCount;
    RepeatMode repeatMode = RepeatMode.RESTART;
    AnimationListener listener;

    public void setDuration(long d) { duration = d; }
    public void setRepeatCount(int c) { repeatCount = c; }
    public void setRepeatMode(RepeatMode m) { repeatMode = m; }
    public void setAnimationListener(AnimationListener l) { listener = l; }

    /** Reports the animation as the map would play it: start, each repeat, then end. */
    public void play() {
        if (listener == null) return;
        listener.onAnimationStart();
        for (int i = 0; i < repeatCount && repeatCount > 0; i++) listener.onAnimationRepeat();
        listener.onAnimationEnd();
    }
}
