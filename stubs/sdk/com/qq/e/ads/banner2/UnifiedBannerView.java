/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.qq.e.comm.util.AdError;
import standin.AdPlaceholder;

/** The banner view: shows the placeholder once loaded; a tap is a click, a long press closes it. */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void setRefresh(int seconds) {}

    public void loadAD() {
        AdPlaceholder.post(() -> {
            if (posId == null || posId.isEmpty()) { listener.onNoAD(new AdError(4001, "pos id empty")); return; }
            TextView v = AdPlaceholder.view(getContext(), "GDT banner", posId);
            v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            AdPlaceholder.onClick(v, () -> { listener.onADClicked(); listener.onADLeftApplication(); });
            v.setOnLongClickListener(x -> { removeAllViews(); listener.onADClosed(); return true; });
            removeAllViews();
            addView(v);
            listener.onADReceive();
            listener.onADExposure();
        });
    }

    public void destroy() { removeAllViews(); }
}
