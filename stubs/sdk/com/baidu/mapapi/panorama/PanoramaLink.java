/* Stand-in for the Baidu panorama (street view) of the map SDK 2.x, which no registry serves: no panorama
 * is had here, so the view stays a plain empty view and a request reports that none was found. Only the
 * members that the app calls. */
package com.baidu.mapapi.panorama;

/** A link from one panorama to the next along the road. */
public class PanoramaLink {}
