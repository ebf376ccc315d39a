/*
 * An image view that keeps keyed overlays aligned with the image by passing every scale and pan
 * step to each overlay. Overlays are drawn on top of the image, and a tap goes to the first
 * overlay that contains the point. Touch handling is wired in init through TouchListener and the
 * scale and gesture helpers. The view is also its own overlay tap listener, so taps end in each
 * overlay's click listener.
 */
package cn.telrinex.imagemap;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import cn.telrinex.imagemap.overlay.Overlay;
import cn.telrinex.imagemap.overlay.OverlayContainer;
import cn.telrinex.imagemap.overlay.OverlayTapListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageMap extends TouchImageView implements
		OverlayContainer, OverlayTapListener {
	
	boolean scrollEnabled = false;
	boolean flingEnabled = false;
	boolean pendingLayout;
	ScaleHelper scaleHelper;
	GestureHelper gestureHelper;
	private boolean pressed = false;

	/**
	 * Insertion order sets the drawing order and decides which overlay wins a tap. Adding an
	 * overlay with an existing key replaces the earlier one.
	 */
	private Map<Object, Overlay> overlays = new LinkedHashMap<Object, Overlay>();

	private OverlayTapListener overlayListener;

	private Context context;

	public final void clearOverlays() {
		this.overlays.clear();
	}

	public ImageMap(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public ImageMap(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private void init() {
		super.setClickable(true);
		// The scale helper is created only on API level 7 or above; on older levels scaleHelper
		// stays null.
		if (Build.VERSION.SDK_INT >= 7) {
			this.scaleHelper = new ScaleHelper(this.context,
					new ScaleCallback(this, (byte) 0));
		}
		this.gestureHelper = new GestureHelper(this.context,
				new GestureCallback(this, (byte) 0));
		setOnTouchListener(touchListener);
		overlayListener = this;
	}

	private View.OnTouchListener touchListener = new TouchListener(this);

	/**
	 * Overlays are checked in insertion order, and only the first one whose containsPoint accepts
	 * (x, y) is dispatched. If none matches, nothing happens.
	 */
	protected final void dispatchTap(float x, float y) {
		if (this.overlayListener != null) {
			Iterator<Overlay> i = this.overlays.values().iterator();
			Overlay overlay;
			do {
				if (!i.hasNext()) {
					return;
				}
				overlay = i.next();
			}while (!overlay.containsPoint(x, y));
			this.overlayListener.dispatchClick(overlay);
		}
	}

	@Override
	public final void dispatchClick(Overlay overlay) {
		// The overlay must have a click listener set before it can be tapped.
		overlay.getOnClickListener().onClick(overlay);
	}

	@Override
	protected final void applyScale(float scale, float focusX, float focusY) {
		// Each overlay gets the same relative factor and focus point that was applied to
		// suppMatrix, so it stays in step with the image.
		super.applyScale(scale, focusX, focusY);
		if (scale != 0.0F) {
			Iterator<Overlay> i = this.overlays.values().iterator();
			while (i.hasNext()) {
				Overlay overlay = i.next();
				if (scale != 0.0F)
					overlay.scale(scale, focusX, focusY);
			}

		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Overlays are drawn after the image so they appear above it.
		super.onDraw(canvas);
		Iterator<Overlay> overlayIt =this.overlays.values().iterator();
		do {
			if (!overlayIt.hasNext()) {
				break;
			}
			Overlay overlay = overlayIt.next();
			overlay.draw(canvas);
		} while (true);
		canvas.save();		
	}

	public final void addOverlay(Overlay overlay) {
		// A new overlay is brought to the zoom and offset recorded in drawMatrix. It is skipped
		// when that scale is 1 or 0, which covers an unzoomed image or one not yet drawn.
		this.overlays.put(overlay.key, overlay);
		if (getMatrixScaleX(this.drawMatrix) != 1.0F
				&& getMatrixScaleX(this.drawMatrix) != 0.0F) {
			overlay.setScale(getMatrixScaleX(this.drawMatrix));
			overlay.translate(getMatrixTransX(this.drawMatrix),
					getMatrixTransY(this.drawMatrix));
		}
		postInvalidate();
	}

	@Override
	protected final void translate(float dx, float dy) {
		super.translate(dx, dy);
		// A zero move on both axes skips the loop over the overlays.
		if (dx != 0.0F || dy != 0.0F) {
			Iterator<Overlay> i = this.overlays.values().iterator();
			while (i.hasNext()) {
				Overlay overlay = i.next();
				overlay.translate(dx, dy);
			}

			return;
		}
	}

}
