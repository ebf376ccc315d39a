/*
 * A serializable value holding one map point, so single points and ArrayLists of them can travel
 * as Intent extras between MapLauncher, MapNavigator and TQMap.
 */
package cn.zaltador.main.map;

import java.io.Serializable;

/**
 * 地图上的一个点：名称、经纬度（百度坐标）与附带的说明、编号和距离
 */
public class TQPoint implements Serializable {

	private String name;
	/**
	 * TQMap builds its LatLng markers straight from these two fields, and both stay 0 until set.
	 */
	private double longitude;
	private double latitude;
	private String content;
	private int id;
	private int distance;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}
}
