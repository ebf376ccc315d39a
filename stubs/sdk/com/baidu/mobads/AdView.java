/* Stand-in for the old Baidu mobile ads SDK (com.baidu.mobads), which no registry serves: loads a
 * plain placeholder ad and calls the app's listeners as the SDK would. Only the members the app calls. */
package com.baidu.mobads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import org.json.JSONObject;
import standin.AdPlaceholder;

/** A banner: shows the placeholder once it has a listener; a tap is a click, a long press closes it. */
public class AdView extends FrameLayout {
    private final String adPlaceId;
    private AdViewListener listener;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
    }

    private JSONObject info() {
        JSONObject o = new JSONObject();
        try { o.put("adPlaceId", adPlaceId); } catch (org.json.JSONException ignored) { /* a string always fits */ }
        return o;
    }

    public void setListener(AdViewListener l) {
        listener = l;
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (adPlaceId == null || adPlaceId.isEmpty()) { listener.onAdFailed("ad place id empty"); return; }
            TextView v = AdPlaceholder.view(getContext(), "Baidu", adPlaceId);
            AdPlaceholder.onClick(v, () -> listener.onAdClick(info()));
            v.setOnLongClickListener(x -> { removeAllViews(); listener.onAdClose(info()); return true; });
            removeAllViews();
            addView(v);
            listener.onAdReady(this);
            listener.onAdShow(info());
        });
    }

    public void destroy() { removeAllViews(); listener = null; }
}
