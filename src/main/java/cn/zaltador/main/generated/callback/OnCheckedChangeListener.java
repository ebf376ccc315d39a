/*
 * Adapts CompoundButton check changes to one shared Listener interface. Each event is tagged with
 * the integer source id given at construction, so a single Listener can serve many views and tell
 * them apart. The listener and id stay fixed for the object's lifetime.
 */
package cn.zaltador.main.generated.callback;

import android.widget.CompoundButton;

public final class OnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    // callbackImpl
    final Listener mListener;
    // viewId
    final int mSourceId;
    public OnCheckedChangeListener(final Listener listener, final int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton param1, boolean param2) {
            // Passes the button and its new checked state through unchanged. The listener must be
            // non-null because it is called without a check.
            mListener._internalCallbackOnCheckedChanged(mSourceId , param1, param2);
    }

    // callback impls
    public interface Listener {
        // callback impls
        void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton param1, boolean param2);
    }
}
