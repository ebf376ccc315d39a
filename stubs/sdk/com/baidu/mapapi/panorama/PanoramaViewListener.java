/* Stand-in for the Baidu panorama (street view) of the map SDK 2.x, which no registry serves: no panorama
 * is had here, so the view stays a plain empty view and a request reports that none was found. Only the
 * members that the app calls. */
package com.baidu.mapapi.panorama;

public interface PanoramaViewListener {
    void beforeMoveToPanorama(String pid);
    void afterMovetoPanorama(String pid);
    void onClickPanoramaLink(PanoramaLink link);
    void onPanoramaCameraChange(PanoramaViewCamera camera);
    void onPanoramaMoveStart();
    void onPanoramaMoveFinish();
    void onPanoramaAnimationStart();
    void onPanoramaAnimationEnd();
}
