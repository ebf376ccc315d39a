/* Stand-in for GSYVideoPlayer (com.shuyu:GSYVideoPlayer), which no registry serves: a plain player
 * view (cover, start, back and full-screen buttons) that plays nothing; its start button reports the
 * video prepared to the app's callback, as the player does when playback begins. Only what the app calls. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
