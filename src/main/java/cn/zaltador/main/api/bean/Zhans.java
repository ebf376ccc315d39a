/*
 * Groups Zhan entries into three lists, qc, hc and hx, each of which starts empty.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 港铁站点信息。
 */
public class Zhans implements Serializable {
	
	/**
	 * Because the lists are initialised here, the getters return an empty list rather than null
	 * unless a setter is given null.
	 */
	private List<Zhan> qc = new ArrayList<Zhan>();
	private List<Zhan> hc = new ArrayList<Zhan>();
	private List<Zhan> hx = new ArrayList<Zhan>();
	
	public List<Zhan> getHc() {
		return hc;
	}
	public List<Zhan> getHx() {
		return hx;
	}
	public List<Zhan> getQc() {
		return qc;
	}
	public void setHc(List<Zhan> hc) {
		this.hc = hc;
	}
	public void setHx(List<Zhan> hx) {
		this.hx = hx;
	}
	public void setQc(List<Zhan> qc) {
		this.qc = qc;
	}
	
}
