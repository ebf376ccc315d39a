package android.widget;

import android.content.Context;
import android.util.AttributeSet;

/** A scroll view that tells when its size changes, as when the keyboard opens. */
public class ResizeScrollView extends ScrollView {
	/** Told the new and the old size. */
	public interface OnResizeListener {
		void onResize(int w, int h, int oldw, int oldh);
	}

	private OnResizeListener listener;

	public ResizeScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Sets the resize listener. */
	public void setOnResizeListener(OnResizeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null)
			listener.onResize(w, h, oldw, oldh);
	}
}
