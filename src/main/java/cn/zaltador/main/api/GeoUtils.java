/*
 * Computes great-circle distance with the haversine formula on a sphere the size of the Earth's
 * equatorial radius.
 */
package cn.zaltador.main.api;

/**
 * 经纬度计算
 */
public final class GeoUtils {

	private static final double EARTH_RADIUS = 6378137.0;

	private GeoUtils() {
	}

	/** 两点间的球面距离（米） */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double dLat = b - a, dLng = Math.toRadians(lng2 - lng1);
		// h is the haversine of the central angle. Two points one degree of latitude apart give
		// about 111.3 km.
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a) * Math.cos(b) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}
}
