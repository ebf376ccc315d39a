/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;

/** The old banner: a view that shows the placeholder once loaded; a long press closes it. */
public class BannerView extends FrameLayout {
    private final String posId;
    private BannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.posId = posId;
    }

    public void setADListener(BannerADListener l) { listener = l; }

    public void setRefresh(int seconds) {}

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (listener == null) return;
            if (posId == null || posId.isEmpty()) { listener.onNoAD(new AdError(4001, "pos id empty")); return; }
            TextView v = AdPlaceholder.view(getContext(), "GDT banner", posId);
            AdPlaceholder.onClick(v, listener::onADClicked);
            v.setOnLongClickListener(x -> { removeAllViews(); listener.onADClosed(); return true; });
            removeAllViews();
            addView(v);
            listener.onADReceiv();
            if (isAttachedToWindow()) listener.onADExposure();
        });
    }

    public void destroy() { removeAllViews(); listener = null; }
}
