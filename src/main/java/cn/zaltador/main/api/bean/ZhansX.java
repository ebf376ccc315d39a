/*
 * Single-entry counterpart to Zhans, holding one Zhan each for qc, hc and hx. Each one is null
 * until set, so readers must check before use.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 港铁站点信息。 
 */
public class ZhansX implements Serializable {
	
	private Zhan hc;
	private Zhan hx;
	private Zhan qc;
	
	public Zhan getHc() {
		return hc;
	}
	public Zhan getHx() {
		return hx;
	}
	public Zhan getQc() {
		return qc;
	}
	public void setHc(Zhan hc) {
		this.hc = hc;
	}
	public void setHx(Zhan hx) {
		this.hx = hx;
	}
	public void setQc(Zhan qc) {
		this.qc = qc;
	}
	
}
