/* Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/** A self-rendered ad: the app draws it from these fields; clicks on the registered views reach the SDK. */
public class TTNativeAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);
        void onAdCreativeClick(View view, TTNativeAd ad);
        void onAdShow(TTNativeAd ad);
    }

    final String codeId;
    final int index;

    TTNativeAd(String codeId, int index) { this.codeId = codeId; this.index = index; }

    public String getTitle() { return "AD " + codeId; }

    public String getDescription() { return "Placeholder ad " + (index + 1) + " for slot " + codeId; }

    /** The placeholder has no pictures; the app's binding passes the missing URL on as it does for any ad. */
    public List<TTImage> getImageList() { return new ArrayList<>(); }

    public int getImageMode() { return TTAdConstant.IMAGE_MODE_LARGE_IMG; }

    public int getInteractionType() { return TTAdConstant.INTERACTION_TYPE_BROWSER; }

    public void registerViewForInteraction(ViewGroup container, View clickView, AdInteractionListener listener) {
        if (listener == null) return;
        clickView.setOnClickListener(v -> listener.onAdClicked(v, this));
        if (container.isAttachedToWindow()) listener.onAdShow(this);
        else container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                container.removeOnAttachStateChangeListener(this);
                listener.onAdShow(TTNativeAd.this);
            }
            @Override public void onViewDetachedFromWindow(View v) {}
        });
    }

    /** A plain list dialog with one reason; picking it or cancelling reaches the callback. */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return new TTAdDislike() {
            private DislikeInteractionCallback callback;

            @Override public void setDislikeInteractionCallback(DislikeInteractionCallback cb) { callback = cb; }

            @Override public void showDislikeDialog() {
                String[] reasons = {"Not interested"};
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setItems(reasons, (d, which) -> { if (callback != null) callback.onSelected(which, reasons[which], false); })
                        .setOnCancelListener(d -> { if (callback != null) callback.onCancel(); })
                        .create();
                dialog.setOnShowListener(d -> { if (callback != null) callback.onShow(); });
                dialog.show();
            }
        };
    }
}
