/*
 * Holds one online transfer scheme: the int counts hc and lnum, the preference label pm, the
 * points in zhan, and the lines as a list of lists of LineSearchResult. The constructor sets pm to
 * "0", which is not one of the labels noted beside it, so pm reads "0" until setPm stores a label.
 * zhan and line stay null until set.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.List;

public class TransferOnLineData implements Serializable{
	private int hc ;
	private int lnum ;
	private String pm ;
	//"pm":"时间优先"/"费用优先"/"少折返"
	private List<TransferOnLineStation> zhan;
	private List<List<LineSearchResult>> line;
	public TransferOnLineData(){
		super();
		pm = "0";
	}
	public int getHc() {
		return hc;
	}

	public List<List<LineSearchResult>> getLine() {
		return line;
	}
	public int getLnum() {
		return lnum;
	}
	public String getPm() {
		return pm;
	}

	public List<TransferOnLineStation> getZhan() {
		return zhan;
	}
	public void setHc(int hc) {
		this.hc = hc;
	}
	public void setLine(List<List<LineSearchResult>> line) {
		this.line = line;
	}
	public void setLnum(int lnum) {
		this.lnum = lnum;
	}
	//"pm":"时间优先"/"费用优先"/"少折返"
	public void setPm(String pm) {
		this.pm = pm;
	}
	public void setZhan(List<TransferOnLineStation> zhan) {
		this.zhan = zhan;
	}
}
