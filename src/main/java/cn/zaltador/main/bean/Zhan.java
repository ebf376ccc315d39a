/*
 * Holds one stop as text names and coordinates plus integer markers; values are stored and
 * returned without conversion.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class Zhan implements Serializable {
	private String zhan;// 站点名字
	private String ezhan;// 站点英文
	private String xzhan;// 站点经度
	private String yzhan;// 站点纬度
	/**
	 * Starts at -1 instead of 0, so an instance whose pm was never set can be told apart from one
	 * set to 0.
	 */
	private int pm = -1;// 站次
	/**
	 * An int flag here, while BusStation encodes the same idea as a String, so values must be
	 * mapped between the two forms.
	 */
	private int dt;//1:只有一路车经过
	private int tp;
	private int dx;
	private String code;

	public String getZhan() {
		return zhan;
	}

	public void setZhan(String zhan) {
		this.zhan = zhan;
	}

	public String getEzhan() {
		return ezhan;
	}

	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}

	public String getXzhan() {
		return xzhan;
	}

	public void setXzhan(String xzhan) {
		this.xzhan = xzhan;
	}

	public String getYzhan() {
		return yzhan;
	}

	public void setYzhan(String yzhan) {
		this.yzhan = yzhan;
	}

	public int getPm() {
		return pm;
	}

	public void setPm(int pm) {
		this.pm = pm;
	}

	public int getDt() {
		return dt;
	}

	public void setDt(int dt) {
		this.dt = dt;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getTp() {
		return tp;
	}

	public void setTp(int tp) {
		this.tp = tp;
	}

	public int getDx() {
		return dx;
	}

	public void setDx(int dx) {
		this.dx = dx;
	}
}
