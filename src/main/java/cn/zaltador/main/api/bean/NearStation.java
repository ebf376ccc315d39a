/*
 * Adds a distance to the target point on top of the fields of SearchStation.
 */
package cn.zaltador.main.api.bean;

/**
 * 附近站点 
 */
public class NearStation extends SearchStation {
	
	private int distance; // 距离目标点距离
	
	/**
	 * The distance is stored as an int but returned widened to double.
	 */
	public double getDistance() {
		return distance;
	}
	public void setDistance(int distance) {
		this.distance = distance;
	}
	
}
