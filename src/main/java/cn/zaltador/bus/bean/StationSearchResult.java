/*
 * Serializable record of one search hit: a name, coordinate strings, a distance, a type code, a
 * source flag, an id and an address. Every string field has a default: empty text, "0.0" for
 * coordinates and "0" for lnum. So an unfilled result has no null text. The coordinate getters
 * rescale integer-form values on first read and store the result back.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;

public class StationSearchResult implements Serializable{

	private String zhan="";//站点名称
	private String ezhan="";
	private String xzhan="0.0";//站点互联网坐标
	private String yzhan="0.0";
	private double distance;//离起始点的距离
	private String lnum="0";
	private int tp=0;//点类型  1:行政区，2公交   3地铁   4站点 1--(行政区)   2 --(公交)  3（地铁） 4（站点）
	private int localOrServer;//0 为本地，1--为服务器，2--为手动输入的一个地址
	private int zid;
	private String address = "";
	public String getAddress() {
		return address;
	}
	public double getDistance() {
		return distance;
	}
	public String getEzhan() {
		return ezhan;
	}
	public String getLnum() {
		return lnum;
	}
	public int getLocalOrServer() {
		return localOrServer;
	}
	public int getTp() {
		return tp;
	}
	/**
	 * A value without a decimal point is read as an integer, divided by 100000 and written back,
	 * so "11928541" becomes "119.28541". Later calls then see the dot and return the value
	 * unchanged. The default "0.0" and any dotted value pass through as they are. A dotless
	 * non-numeric or empty string throws NumberFormatException.
	 */
	public String getXzhan(){
		if(xzhan!=null&&!xzhan.contains(".")){
			double d=Double.valueOf(xzhan);
			d/=100000;
			xzhan=String.valueOf(d);
		}
		return xzhan;
	}
	/**
	 * Same rescaling as getXzhan, applied to yzhan, so "2608432" becomes "26.08432".
	 */
	public String getYzhan(){
		if(yzhan!=null&&!yzhan.contains(".")){
			double d=Double.valueOf(yzhan);
			d/=100000;
			yzhan=String.valueOf(d);
		}
		return yzhan;
	}
	public String getZhan() {
		return zhan;
	}
	public int getZid() {
		return zid;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	public void setEzhan(String ezhan) {
		this.ezhan = ezhan;
	}
	public void setLnum(String lnum) {
		this.lnum = lnum;
	}
	public void setLocalOrServer(int localOrServer) {
		this.localOrServer = localOrServer;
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
	public void setZid(int zid) {
		this.zid = zid;
	}
}
