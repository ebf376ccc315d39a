/* Stand-in for the older Baidu panorama SDK: the panorama view's listener. */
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
