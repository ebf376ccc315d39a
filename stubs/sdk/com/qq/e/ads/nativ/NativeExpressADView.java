/* Stand-in for the GDT (Tencent ads) SDK, which no registry serves: loads a plain placeholder ad and
 * calls the app's listeners as the SDK would. Only the members that the app calls. */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;
import standin.AdPlaceholder;

/** A template ad's view: render() draws the placeholder; a tap is a click, a long press closes it. */
public class NativeExpressADView extends FrameLayout {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        TextView v = AdPlaceholder.view(getContext(), "GDT", posId);
        AdPlaceholder.onClick(v, () -> { listener.onADClicked(this); listener.onADLeftApplication(this); });
        v.setOnLongClickListener(x -> { listener.onADClosed(this); return true; });
        removeAllViews();
        addView(v);
        AdPlaceholder.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed) { exposed = true; listener.onADExposure(this); }
    }

    public void destroy() {
        removeAllViews();
        if (getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) getParent()).removeView(this);
    }
}
