/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import standin.AdPlaceholder;

/** A template ad: render() hands the placeholder view over, a tap is a click, a long press is a dislike. */
public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String msg, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private final TextView view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, String codeId) {
        view = AdPlaceholder.view(context, "Pangle", codeId);
        AdPlaceholder.onClick(view, () -> { if (listener != null) listener.onAdClicked(view, getInteractionType()); });
        view.setOnLongClickListener(v -> {
            if (dislike == null) return false;
            dislike.onShow();
            dislike.onSelected(0, "不感兴趣", false);
            return true;
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                AdPlaceholder.post(() -> { if (listener != null) listener.onAdShow(view, getInteractionType()); });
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_BROWSER; }

    public View getExpressAdView() { return view; }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback cb) { dislike = cb; }

    public void render() {
        AdPlaceholder.post(() -> {
            if (listener != null) listener.onRenderSuccess(view, -1f, -2f);
        });
    }

    public void destroy() { listener = null; }
}
