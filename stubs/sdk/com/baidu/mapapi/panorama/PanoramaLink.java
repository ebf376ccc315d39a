/* Stand-in for the older Baidu panorama SDK: a link to a neighbouring panorama. */
package com.baidu.mapapi.panorama;

public class PanoramaLink {
}
