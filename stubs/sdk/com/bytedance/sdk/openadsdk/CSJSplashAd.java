/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import standin.AdPlaceholder;

/** A splash placeholder: shown once attached, a tap is a click, it closes itself after its countdown. */
public class CSJSplashAd {
    /** Close types as the SDK reports them. */
    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_COUNTDOWN = 2;
    public static final long COUNTDOWN_MILLIS = 3000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final TextView view;
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context, String codeId) {
        view = AdPlaceholder.view(context, "Pangle splash", codeId);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.onClick(view, () -> { if (listener != null) listener.onSplashAdClick(this); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                // posted: the app adds the view first and sets its listener right after
                AdPlaceholder.post(() -> { if (listener != null) listener.onSplashAdShow(CSJSplashAd.this); });
                AdPlaceholder.postDelayed(() -> close(CLOSE_COUNTDOWN), COUNTDOWN_MILLIS);
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, type);
    }

    public View getSplashView() { return view; }

    public void setSplashAdListener(SplashAdListener l) { listener = l; }

    public void hideSkipButton() {}
}
