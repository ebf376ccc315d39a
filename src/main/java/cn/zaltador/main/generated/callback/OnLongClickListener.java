/*
 * Routes long clicks to a shared Listener with a fixed source id, in the same way as the click
 * adapter, and passes the listener's boolean result back.
 */
package cn.zaltador.main.generated.callback;

import android.view.View;

public final class OnLongClickListener implements View.OnLongClickListener {
    // callbackImpl
    final Listener mListener;
    // viewId
    final int mSourceId;
    public OnLongClickListener(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(View param1) {
            // The boolean goes straight back to Android. True consumes the long click; false does
            // not, so a plain click may follow.
            return mListener._internalCallbackOnLongClick(mSourceId , param1);
    }

    // callback impls
    public interface Listener {
        // callback impls
        boolean _internalCallbackOnLongClick(int sourceId , View param1);
    }
}
