/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import standin.AdPlaceholder;

/** The map's state: status, overlays, info windows, my location and the app's listeners. */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    static final float MAX_ZOOM = 21f;
    static final float MIN_ZOOM = 4f;
    /** Where a new map looks: the default position of the location stand-in, street level. */
    static final LatLng START = new LatLng(23.1020, 113.3040);

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMapLoadedCallback { void onMapLoaded(); }

    public interface OnMapRenderCallback { void onMapRenderFinished(); }

    public interface OnMapTouchListener { void onTouch(MotionEvent event); }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnPolylineClickListener { boolean onPolylineClick(Polyline polyline); }

    public interface OnMapStatusChangeListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        void onMapStatusChangeStart(MapStatus status);
        default void onMapStatusChangeStart(MapStatus status, int reason) {}
        void onMapStatusChange(MapStatus status);
        void onMapStatusChangeFinish(MapStatus status);
    }

    final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    final List<InfoWindow> infoWindows = new ArrayList<>();
    private final List<OnMarkerClickListener> markerListeners = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    MapStatus status = new MapStatus(START, null, 16f, 0f, 0f, null);
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private boolean buildingsEnabled = true;
    private int mapType = MAP_TYPE_NORMAL;
    private OnMapLoadedCallback loadedCallback;
    private OnMapRenderCallback renderCallback;
    OnMapStatusChangeListener statusListener;
    OnMapTouchListener touchListener;
    OnMapClickListener clickListener;
    OnPolylineClickListener polylineListener;
    boolean loaded;

    BaiduMap(MapView view) { this.view = view; }

    static float clampZoom(float z) { return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, z)); }

    void changed() { if (view != null) view.redraw(); }

    // ---- overlays ----

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.build();
        o.map = this;
        overlays.add(o);
        changed();
        return o;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> out = new ArrayList<>();
        if (options != null) for (OverlayOptions op : options) out.add(addOverlay(op));
        return out;
    }

    void removeOverlay(Overlay o) {
        if (overlays.remove(o)) { o.map = null; changed(); }
    }

    /** What the app has put on the map, lowest z-index first. */
    public List<Overlay> getOverlays() {
        List<Overlay> l = new ArrayList<>(overlays);
        Collections.sort(l, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
        return l;
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        hideInfoWindow();
        changed();
    }

    public void showInfoWindow(InfoWindow w) {
        if (w == null) return;
        infoWindows.clear();
        infoWindows.add(w);
        if (view != null) view.showInfoWindows();
    }

    /**
     * The hideOthers flag is ignored in this stub, so every other info window is always removed;
     * the Baidu SDK keeps the others open when the flag is false.
     */
    public void showInfoWindow(InfoWindow w, boolean hideOthers) { showInfoWindow(w); }

    public void hideInfoWindow() {
        infoWindows.clear();
        if (view != null) view.showInfoWindows();
    }

    public void hideInfoWindow(InfoWindow w) {
        infoWindows.remove(w);
        if (view != null) view.showInfoWindows();
    }

    public List<InfoWindow> getAllInfoWindows() { return new ArrayList<>(infoWindows); }

    // ---- status ----

    public MapStatus getMapStatus() { return status; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }

    public float getMinZoomLevel() { return MIN_ZOOM; }

    public void setMapStatus(MapStatusUpdate u) { apply(u, OnMapStatusChangeListener.REASON_API_ANIMATION); }

    /**
     * The new status takes effect at once, exactly as in setMapStatus; the Baidu SDK moves the map
     * there gradually with an animation.
     */
    public void animateMapStatus(MapStatusUpdate u) { apply(u, OnMapStatusChangeListener.REASON_API_ANIMATION); }

    /**
     * durationMs is ignored and the status jumps at once, whereas the Baidu SDK animates the
     * change over that many milliseconds.
     */
    public void animateMapStatus(MapStatusUpdate u, int durationMs) { apply(u, OnMapStatusChangeListener.REASON_API_ANIMATION); }

    private void apply(MapStatusUpdate u, int reason) {
        if (u == null) return;
        int w = view == null ? 0 : view.getWidth(), h = view == null ? 0 : view.getHeight();
        MapStatus next = u.change.apply(status, w, h);
        if (next.target == null) next = new MapStatus(status.target, next.targetScreen, next.zoom, next.rotate, next.overlook, null);
        if (Float.isNaN(next.zoom)) next = new MapStatus(next.target, next.targetScreen, status.zoom, next.rotate, next.overlook, null);
        final MapStatus target = next;
        final OnMapStatusChangeListener l = statusListener;
        status = target;
        changed();
        if (l != null) AdPlaceholder.post(() -> {
            l.onMapStatusChangeStart(target);
            l.onMapStatusChangeStart(target, reason);
            l.onMapStatusChange(target);
            l.onMapStatusChangeFinish(target);
        });
    }

    /** Moves the map by a gesture: the listener hears start (once), change, and finish at the end. */
    void moveBy(LatLng target, boolean first, boolean last) {
        if (first && statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
        if (target != null) {
            status = new MapStatus(target, status.targetScreen, status.zoom, status.rotate, status.overlook, null);
            changed();
            if (statusListener != null) statusListener.onMapStatusChange(status);
        }
        if (last && statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }

    // ---- projection (plain Web Mercator at the status' zoom) ----

    double pixelsPerDegree() { return 256.0 * Math.pow(2, status.zoom) / 360.0; }

    Point centre() {
        if (status.targetScreen != null) return status.targetScreen;
        return new Point(view == null ? 0 : view.getWidth() / 2, view == null ? 0 : view.getHeight() / 2);
    }

    /** Screen point of a position. */
    public Point toScreen(LatLng p) {
        double k = pixelsPerDegree();
        Point c = centre();
        double x = c.x + (p.longitude - status.target.longitude) * k;
        double y = c.y - (mercY(p.latitude) - mercY(status.target.latitude)) * k;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    /** Position under a screen point. */
    public LatLng fromScreen(float x, float y) {
        double k = pixelsPerDegree();
        Point c = centre();
        double lng = status.target.longitude + (x - c.x) / k;
        double my = mercY(status.target.latitude) - (y - c.y) / k;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(my))) - Math.PI / 2), lng);
    }

    private static double mercY(double lat) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2)));
    }

    // ---- my location ----

    public void setMyLocationEnabled(boolean b) { myLocationEnabled = b; changed(); }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    public void setMyLocationData(MyLocationData d) { locationData = d; changed(); }
    public MyLocationData getLocationData() { return locationData; }
    public void setMyLocationConfiguration(MyLocationConfiguration c) { locationConfiguration = c; changed(); }
    public void setMyLocationConfigeration(MyLocationConfiguration c) { setMyLocationConfiguration(c); }
    public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }

    // ---- settings ----

    public UiSettings getUiSettings() { return uiSettings; }
    public void setBuildingsEnabled(boolean b) { buildingsEnabled = b; }
    public boolean isBuildingsEnabled() { return buildingsEnabled; }
    public void setMapType(int t) { mapType = t; }
    public int getMapType() { return mapType; }
    /**
     * Empty in this stub, so nothing changes; the Baidu SDK shows or hides its real-time traffic
     * layer.
     */
    public void setTrafficEnabled(boolean b) {}
    /**
     * Padding is ignored here, so centre() and the projection still use the whole view; the Baidu
     * SDK moves the map's centre and controls inward by these amounts.
     */
    public void setViewPadding(int l, int t, int r, int b) {}

    // ---- listeners ----

    public void setOnMarkerClickListener(OnMarkerClickListener l) { if (l != null && !markerListeners.contains(l)) markerListeners.add(l); }
    public void removeMarkerClickListener(OnMarkerClickListener l) { markerListeners.remove(l); }
    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineListener = l; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { touchListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { clickListener = l; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback cb) {
        loadedCallback = cb;
        if (loaded && cb != null) AdPlaceholder.post(cb::onMapLoaded);
    }

    /** The SDK spells this one so. */
    public void setOnMapRenderCallbadk(OnMapRenderCallback cb) {
        renderCallback = cb;
        if (loaded && cb != null) AdPlaceholder.post(cb::onMapRenderFinished);
    }

    /** The view has its size: the map counts as loaded and rendered. */
    void onLoaded() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) loadedCallback.onMapLoaded();
        if (renderCallback != null) renderCallback.onMapRenderFinished();
    }

    /** A tap: the top marker under it goes to the marker listeners, else the point to the click listener. */
    void tap(float x, float y) {
        List<Overlay> l = getOverlays();
        for (int i = l.size() - 1; i >= 0; i--) {
            Overlay o = l.get(i);
            if (!(o instanceof Marker) || !o.visible) continue;
            Marker m = (Marker) o;
            if (hit(m, x, y)) {
                for (OnMarkerClickListener ml : new ArrayList<>(markerListeners)) if (ml.onMarkerClick(m)) return;
                return;
            }
        }
        if (clickListener != null) clickListener.onMapClick(fromScreen(x, y));
    }

    private boolean hit(Marker m, float x, float y) {
        Point p = toScreen(m.position);
        int w = 24, h = 24;
        if (m.icon != null && m.icon.getBitmap() != null) { w = m.icon.getBitmap().getWidth(); h = m.icon.getBitmap().getHeight(); }
        float left = p.x - m.anchorX * w, top = p.y - m.anchorY * h;
        return x >= left && x <= left + w && y >= top && y <= top + h;
    }
}
