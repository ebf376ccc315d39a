/*
 * Holds one station from a search: its code, its name, the number of lines through it and further
 * fields. NearStation extends it with a distance.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 查询站点信息 
 */
public class SearchStation implements Serializable {
	
	private String code; // 方便查询的站ID
	private String ezhan;
	/**
	 * lnum is text, and it is not kept in step with any list of lines.
	 */
	private String lnum; // 途经线路数量
	/**
	 * tp is a primitive int, so it reads 0 when never set, and a zero value cannot be told from a
	 * missing one.
	 */
	private int tp;
	private String xzhan;
	private String yzhan;
	private String zhan; // 站名
	private String zid;
	
	public String getCode() {
		return code;
	}
	public String getEzhan() {
		return ezhan;
	}
	public String getLnum() {
		return lnum;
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
	public String getZid() {
		return zid;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}
	public void setLnum(String lnum) {
		this.lnum = lnum;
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
	public void setZid(String zid) {
		this.zid = zid;
	}
	
}
