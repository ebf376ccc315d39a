/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;
import com.baidu.mapapi.model.LatLng;

/**
 * The map view: child 0 draws the map (a pale ground, the polylines, the markers' pictures and my
 * location), child 1 is the logo and child 2 the zoom controls, as in the SDK, so the app can hide them
 * by index; info windows are laid over them. A tap goes to the markers or the map click listener, a drag
 * moves the map.
 */
public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Surface surface;
    private final ImageView logo;
    private final ZoomControls zoomControls;
    private LogoPosition logoPosition = LogoPosition.logoPostionleftBottom;
    private boolean scaleControl = true;
    private Point scalePosition;
    private String customStylePath;
    private boolean customStyle;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public MapView(Context context) { this(context, (AttributeSet) null); }

    public MapView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new BaiduMap(this);
        surface = new Surface(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        logo = new ImageView(context);
        logo.setImageBitmap(logoBitmap());
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomIn()));
        zoomControls.setOnZoomOutClickListener(v -> map.animateMapStatus(MapStatusUpdateFactory.zoomOut()));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
    }

    /**
     * The options are ignored here, while the SDK builds the map from them (initial status, which
     * controls show).
     */
    public MapView(Context context, BaiduMapOptions options) { this(context); }

    /** A plain grey block where the SDK puts its logo. */
    private static Bitmap logoBitmap() {
        Bitmap b = Bitmap.createBitmap(48, 16, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF9E9E9E);
        return b;
    }

    public BaiduMap getMap() { return map; }

    /**
     * These are empty here; in the SDK, onResume and onPause resume and pause the map's rendering
     * along with the activity.
     */
    public void onResume() {}
    public void onPause() {}
    public void onDestroy() { map.clear(); }
    /** The 2.x names of the same. */
    public void destroy() { onDestroy(); }
    public MapController getController() { return new MapController(this); }
    /**
     * Both ignore the bundle here; the SDK uses these calls to save the map's state and restore
     * it.
     */
    public void onCreate(Context context, android.os.Bundle state) {}
    public void onSaveInstanceState(android.os.Bundle out) {}

    public void showZoomControls(boolean show) { zoomControls.setVisibility(show ? VISIBLE : GONE); }
    public void showScaleControl(boolean show) { scaleControl = show; surface.invalidate(); }
    public void setScaleControlPosition(Point p) { scalePosition = p; surface.invalidate(); }
    /**
     * This only stores the position, and the logo stays at the bottom start edge; the SDK moves
     * its logo to the chosen corner.
     */
    public void setLogoPosition(LogoPosition p) { logoPosition = p; }
    public LogoPosition getLogoPosition() { return logoPosition; }
    /**
     * The flag and the path are stored but never drawn here, while the SDK renders the map in the
     * custom style.
     */
    public void setMapCustomStyleEnable(boolean enable) { customStyle = enable; }
    public void setMapCustomStylePath(String path) { customStylePath = path; }
    /**
     * This does nothing here; in the SDK it turns custom map styling on.
     */
    public static void setMapCustomEnable(boolean enable) {}

    void redraw() { surface.invalidate(); }

    /** Lays the map's info windows over it, each above its point. */
    void showInfoWindows() {
        for (int i = getChildCount() - 1; i >= 3; i--) removeViewAt(i);
        for (InfoWindow w : map.infoWindows) {
            if (w.view == null) continue;
            if (w.view.getParent() instanceof ViewGroup) ((ViewGroup) w.view.getParent()).removeView(w.view);
            addView(w.view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (InfoWindow w : map.infoWindows) {
            if (w.view == null || w.view.getParent() != this) continue;
            Point p = map.toScreen(w.position);
            int cw = w.view.getMeasuredWidth(), ch = w.view.getMeasuredHeight();
            int left = p.x - cw / 2, top = p.y + w.yOffset - ch;
            w.view.layout(left, top, left + cw, top + ch);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0 && !map.loaded) post(map::onLoaded);
    }

    /** The map takes the touch unless it lands on the zoom controls or an info window, which take it themselves. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        for (int i = getChildCount() - 1; i >= 2; i--) {
            View c = getChildAt(i);
            if (c.getVisibility() == VISIBLE && ev.getX() >= c.getLeft() && ev.getX() < c.getRight()
                    && ev.getY() >= c.getTop() && ev.getY() < c.getBottom()) return false;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (map.touchListener != null) map.touchListener.onTouch(e);
        float slop = 8 * getResources().getDisplayMetrics().density;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = e.getX();
                downY = lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!map.getUiSettings().isScrollGesturesEnabled()) return true;
                if (!dragging && Math.hypot(e.getX() - downX, e.getY() - downY) > slop) {
                    dragging = true;
                    map.moveBy(null, true, false);
                }
                if (dragging) {
                    Point c = map.centre();
                    LatLng t = map.fromScreen(c.x - (e.getX() - lastX), c.y - (e.getY() - lastY));
                    lastX = e.getX();
                    lastY = e.getY();
                    map.moveBy(t, false, false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) map.moveBy(null, false, true);
                else map.tap(e.getX(), e.getY());
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    /** Draws the map's contents. */
    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Surface(Context c) { super(c); }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xFFEFEBE3);
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(0xFFDDD6C8);
            paint.setStrokeWidth(1);
            for (int x = 0; x < getWidth(); x += 64) canvas.drawLine(x, 0, x, getHeight(), paint);
            for (int y = 0; y < getHeight(); y += 64) canvas.drawLine(0, y, getWidth(), y, paint);
            for (Overlay o : map.getOverlays()) {
                if (!o.visible) continue;
                if (o instanceof Polyline) drawLine(canvas, (Polyline) o);
                else if (o instanceof Marker) drawMarker(canvas, (Marker) o);
            }
            MyLocationData d = map.getLocationData();
            if (map.isMyLocationEnabled() && d != null) {
                Point p = map.toScreen(new LatLng(d.latitude, d.longitude));
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(0x4D2196F3);
                canvas.drawCircle(p.x, p.y, 24, paint);
                paint.setColor(0xFF1565C0);
                canvas.drawCircle(p.x, p.y, 8, paint);
            }
            if (scaleControl) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(20);
                int x = scalePosition == null ? 16 : scalePosition.x, y = scalePosition == null ? 32 : scalePosition.y;
                // The scale control is drawn as a rounded zoom-level label, not as the SDK's
                // distance scale bar.
                canvas.drawText("zoom " + Math.round(map.status.zoom), x, y, paint);
            }
        }

        private void drawLine(Canvas canvas, Polyline l) {
            if (l.points == null || l.points.size() < 2) return;
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(l.texture != null ? 0xFF2E8FFF : l.color);
            paint.setStrokeWidth(Math.max(2, l.width));
            paint.setPathEffect(l.dotted ? new DashPathEffect(new float[]{12, 8}, 0) : null);
            Point prev = null;
            for (LatLng ll : l.points) {
                Point p = map.toScreen(ll);
                if (prev != null) canvas.drawLine(prev.x, prev.y, p.x, p.y, paint);
                prev = p;
            }
        }

        private void drawMarker(Canvas canvas, Marker m) {
            if (m.position == null) return;
            Point p = map.toScreen(m.position);
            Bitmap b = m.icon == null ? null : m.icon.getBitmap();
            if (b == null) b = BitmapDescriptorFactory.dot();
            canvas.save();
            canvas.rotate(-m.rotate, p.x, p.y);
            canvas.drawBitmap(b, p.x - m.anchorX * b.getWidth(), p.y - m.anchorY * b.getHeight(), null);
            canvas.restore();
        }
    }
}
