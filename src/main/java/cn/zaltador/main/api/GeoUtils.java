package cn.zaltador.main.api;

/**
 * 经纬度换算
 */
public final class GeoUtils {

    private static final double EARTH_RADIUS = 6378137.0;

    private GeoUtils() {}

    /** 两点间的球面距离（米），参数为经度、纬度 */
    public static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double rLat1 = Math.toRadians(lat1);
        double rLat2 = Math.toRadians(lat2);
        double dLat = rLat1 - rLat2;
        double dLon = Math.toRadians(lon1) - Math.toRadians(lon2);
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(rLat1) * Math.cos(rLat2) * Math.pow(Math.sin(dLon / 2), 2)));
        return s * EARTH_RADIUS;
    }
}
