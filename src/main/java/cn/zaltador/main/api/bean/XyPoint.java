/*
 * A coordinate pair kept as strings. Parse both before use; note that GeoUtils.getDistance takes
 * the longitude (x) first.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 港铁接口里的经纬度：x 为经度，y 为纬度（字符串）
 */
public class XyPoint implements Serializable {

	private String x;
	private String y;

	public String getX() {
		return x;
	}

	public void setX(String x) {
		this.x = x;
	}

	public String getY() {
		return y;
	}

	public void setY(String y) {
		this.y = y;
	}
}
