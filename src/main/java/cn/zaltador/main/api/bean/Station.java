/*
 * Holds a station together with the lines passing through it. lnum gives the line count as text,
 * kept alongside the lines list.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 站点信息 
 */
public class Station implements Serializable {
	
	private String code; // 方便查询的站ID
	/**
	 * dt is a String here but an int in Zhan, so values cannot be copied between the two without
	 * conversion.
	 */
	private String dt;
	private String ezhan;
	/**
	 * The list starts empty, so getLines returns non-null unless setLines is given null.
	 */
	private List<LineX> lines = new ArrayList<LineX>(); // 站点途经线路
	/**
	 * lnum is kept apart from lines, and nothing here updates it when the list changes, so the two
	 * can disagree.
	 */
	private String lnum; // 途经线路数量
	private String xzhan;
	private String yzhan;
	private String zhan; // 站名
	private String zid;
	
	public String getCode() {
		return code;
	}
	public String getDt() {
		return dt;
	}
	public String getEzhan() {
		return ezhan;
	}
	public List<LineX> getLines() {
		return lines;
	}
	public String getLnum() {
		return lnum;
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
	public void setDt(String dt) {
		this.dt = dt;
	}
	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}
	public void setLines(List<LineX> lines) {
		this.lines = lines;
	}
	public void setLnum(String lnum) {
		this.lnum = lnum;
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
