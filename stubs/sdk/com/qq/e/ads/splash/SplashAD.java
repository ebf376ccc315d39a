/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;

/** A splash placeholder: loaded, presented in the container, ticks each second, dismissed at the end. */
public class SplashAD {
    public static final long COUNTDOWN_MILLIS = 3000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    /** The older form loads and shows at once in the container, with the app's own skip view. */
    public SplashAD(Activity activity, ViewGroup container, View skipView, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this(activity, posId, listener, fetchDelay);
        if (skipView != null) skipView.setOnClickListener(v -> dismiss());
        showFullScreenAd(container);
    }

    public void fetchAndShowIn(ViewGroup container) { showFullScreenAd(container); }

    public void showFullScreenAd(ViewGroup container) {
        AdPlaceholder.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onNoAD(new AdError(4001, "pos id empty")); return; }
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
            TextView v = AdPlaceholder.view(context, "GDT splash", posId);
            v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            AdPlaceholder.onClick(v, listener::onADClicked);
            container.removeAllViews();
            container.addView(v);
            listener.onADPresent();
            listener.onADExposure();
            for (long left = COUNTDOWN_MILLIS; left > 0; left -= 1000) {
                final long l = left;
                AdPlaceholder.postDelayed(() -> { if (!dismissed) listener.onADTick(l); }, COUNTDOWN_MILLIS - left);
            }
            AdPlaceholder.postDelayed(this::dismiss, COUNTDOWN_MILLIS);
        });
    }

    private void dismiss() {
        if (dismissed) return;
        dismissed = true;
        listener.onADDismissed();
    }
}
