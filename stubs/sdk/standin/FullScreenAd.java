package standin;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shared helper of the ad SDK stand-ins: a full-screen placeholder ad (interstitial, full-screen or
 * reward video) shown in a plain dialog. It reports show, click (a tap), the end of the "video" after
 * a few seconds, and close (the dialog dismissed); a close before the end counts as a skip.
 */
public final class FullScreenAd {
    public interface Events {
        void onShow();
        void onClick();
        void onComplete();
        void onSkip();
        void onClose();
    }

    /** How long the placeholder "video" plays before it counts as watched. */
    public static final long PLAY_MILLIS = 3000;

    private final Dialog dialog;
    private boolean completed;

    public FullScreenAd(Context context, String sdk, String slotId, Events events) {
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView v = AdPlaceholder.view(context, sdk, slotId);
        dialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        AdPlaceholder.onClick(v, events::onClick);
        dialog.setOnShowListener(d -> {
            events.onShow();
            AdPlaceholder.postDelayed(() -> {
                if (dialog.isShowing() && !completed) {
                    completed = true;
                    events.onComplete();
                }
            }, PLAY_MILLIS);
        });
        dialog.setOnDismissListener(d -> {
            if (!completed) events.onSkip();
            events.onClose();
        });
    }

    public void show() { dialog.show(); }

    public void close() { if (dialog.isShowing()) dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }
}
