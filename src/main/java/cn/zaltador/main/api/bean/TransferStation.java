/*
 * A station on a transfer plan. Its coordinates are strings that may be null or "0.0", so parse
 * and check them before use.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 换乘方案途经的站点：站名与经纬度（字符串，没有坐标时为 null 或 "0.0"）
 */
public class TransferStation implements Serializable {

	private String zhan; // 站名
	private String x; // 经度
	private String y; // 纬度

	public String getZhan() {
		return zhan;
	}

	public void setZhan(String zhan) {
		this.zhan = zhan;
	}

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
