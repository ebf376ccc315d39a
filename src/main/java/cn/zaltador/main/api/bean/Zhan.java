/*
 * Holds one station entry: its code, its name, its type tp and further fields. Zhans keeps these
 * in its qc, hc and hx lists, and ZhansX holds one of each.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 站点。 
 */
public class Zhan implements Serializable {
	
	private String code; // 方便查询的站ID
	/**
	 * dt and tp are ints, so each reads 0 when unset. Station holds dt as a String instead.
	 */
	private int dt;
	private String ezhan;
	private String pm;
	private int tp; // 站点类型
	private String xzhan;
	private String yzhan;
	private String zhan; // 站名
	
	public String getCode() {
		return code;
	}
	public int getDt() {
		return dt;
	}
	public String getEzhan() {
		return ezhan;
	}
	public String getPm() {
		return pm;
	}
	public int getTp() {
		return tp;
	}
	public String getXzhan() {
		return xzhan;
	}
	public String getYzhan() {
		return yzhan;
	}
	public String getZhan() {
		return zhan;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDt(int dt) {
		this.dt = dt;
	}
	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public void setTp(int tp) {
		this.tp = tp;
	}
	public void setXzhan(String xzhan) {
		this.xzhan = xzhan;
	}
	public void setYzhan(String yzhan) {
		this.yzhan = yzhan;
	}
	public void setZhan(String zhan) {
		this.zhan = zhan;
	}
	
}
