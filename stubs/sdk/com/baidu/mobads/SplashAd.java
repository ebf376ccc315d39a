/* Stand-in for the old Baidu mobile ads SDK (com.baidu.mobads), which no registry serves: loads a
 * plain placeholder ad and calls the app's listeners as the SDK would. Only the members the app calls. */
package com.baidu.mobads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;
import standin.AdPlaceholder;

/** Loads and shows at once in the container; a tap is a click; dismissed after its countdown. */
public class SplashAd {
    public static final long COUNTDOWN_MILLIS = 3000;
    private boolean dismissed;

    public SplashAd(Context context, ViewGroup container, SplashAdListener listener, String adPlaceId, boolean canClick) {
        AdPlaceholder.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) { listener.onAdFailed("ad place id empty"); return; }
            TextView v = AdPlaceholder.view(context, "Baidu splash", adPlaceId);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (canClick) AdPlaceholder.onClick(v, listener::onAdClick);
            container.removeAllViews();
            container.addView(v);
            listener.onAdPresent();
            AdPlaceholder.postDelayed(() -> {
                if (dismissed) return;
                dismissed = true;
                listener.onAdDismissed();
            }, COUNTDOWN_MILLIS);
        });
    }
}
