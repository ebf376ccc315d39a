/* Stand-in for the Baidu map SDK, which no registry serves: the map is a plain view that keeps what
 * the app adds to it (overlays, markers, status, listeners), draws it simply and calls the app's map
 * callbacks. Only the members that the app calls. */
package com.baidu.mapapi.map;

/** A change of the map's status, applied to the status the map has when it runs. */
public final class MapStatusUpdate {
    interface Change { MapStatus apply(MapStatus current, int width, int height); }

    final Change change;

    MapStatusUpdate(Change change) { this.change = change; }
}
