/* Stand-in for the Baidu map SDK (older form): a map view's controller, which the app only hands on.
 * Only the members that the app calls. */
package com.baidu.mapapi.map;

public class MapController {
    final MapView view;

    MapController(MapView view) { this.view = view; }
}
