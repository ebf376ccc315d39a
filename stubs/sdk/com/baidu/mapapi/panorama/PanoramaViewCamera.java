/* Stand-in for the older Baidu panorama SDK: the panorama view's camera. */
package com.baidu.mapapi.panorama;

public class PanoramaViewCamera {
}
