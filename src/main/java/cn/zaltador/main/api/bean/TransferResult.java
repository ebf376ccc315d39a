/*
 * Holds a route-planning result. line nests lists of TransferLine rides, and zhan lists the
 * stations passed.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 路线规划。 
 */
public class TransferResult implements Serializable {
	
	private int hc;
	/**
	 * Both lists start empty, so readers see no entries instead of null unless a setter passes
	 * null. lnum is stored separately and is never derived from line.size().
	 */
	private List<List<TransferLine>> line = new ArrayList<List<TransferLine>>(); // 规划路线结果
	private int lnum; // 规划的线路数量
	private String pm;
	private List<TransferStation> zhan = new ArrayList<TransferStation>(); // 途经站点列表
	
	public int getHc() {
		return hc;
	}
	public List<List<TransferLine>> getLine() {
		return line;
	}
	public int getLnum() {
		return lnum;
	}
	public String getPm() {
		return pm;
	}
	public List<TransferStation> getZhan() {
		return zhan;
	}
	public void setHc(int hc) {
		this.hc = hc;
	}
	public void setLine(List<List<TransferLine>> line) {
		this.line = line;
	}
	public void setLnum(int lnum) {
		this.lnum = lnum;
	}
	public void setPm(String pm) {
		this.pm = pm;
	}
	public void setZhan(List<TransferStation> zhan) {
		this.zhan = zhan;
	}
	
}
