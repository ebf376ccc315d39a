/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;

/** The texture-backed map view: here the same plain map view. */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) { super(context); }
    public TextureMapView(Context context, AttributeSet attrs) { super(context, attrs); }
    public TextureMapView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }
}
