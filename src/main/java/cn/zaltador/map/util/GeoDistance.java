package cn.zaltador.map.util;

/** Distances on the earth. */
public class GeoDistance {
	private static final double EARTH_RADIUS = 6378137;

	/** The distance in metres between two points given as longitude and latitude. */
	public static double distance(double lon1, double lat1, double lon2, double lat2) {
		double a = Math.toRadians(lat1), b = Math.toRadians(lat2);
		double dLat = b - a, dLon = Math.toRadians(lon2 - lon1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(a) * Math.cos(b) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
	}
}
