/*
 * Routes View clicks to a shared Listener together with the source id fixed at construction. This
 * lets one implementation dispatch clicks from several views by that id.
 */
package cn.zaltador.main.generated.callback;

import android.view.View;

public final class OnClickListener implements View.OnClickListener {
    // callbackImpl
    final Listener mListener;
    // viewId
    final int mSourceId;
    public OnClickListener(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View param1) {
            // The listener must be non-null because it is called without a check.
            mListener._internalCallbackOnClick(mSourceId , param1);
    }

    // callback impls
    public interface Listener {
        // callback impls
        void _internalCallbackOnClick(int sourceId , View param1);
    }
}
