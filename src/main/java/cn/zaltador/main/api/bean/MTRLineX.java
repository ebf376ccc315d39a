/*
 * Standalone serializable bean of thirteen strings and one string array with plain accessors. It
 * shares names such as busw, code, kind and shijian with Line but does not extend it, so values
 * must be copied across by hand.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

public class MTRLineX implements Serializable{
	private String busw;
	private String code;
	/**
	 * stime, etime, stime2 and etime2 are unparsed strings; no order between them is checked.
	 */
	private String etime;
	private String etime2;
	/**
	 * fx1 and fx2 are independent; setting one leaves the other untouched and possibly null.
	 */
	private String fx1;
	private String fx2;
	private String kind;
	private String lid;
	private String pm;
	private String shijian;
	private String sid;

	/**
	 * setSids stores the given array itself and getSids returns it, so element changes are shared;
	 * sid is a separate string not kept in step with it.
	 */
	private String[] sids;
	private String stime;
	private String stime2;

	public String getBusw() {
		return busw;
	}

	public String getCode() {
		return code;
	}

	public String getEtime() {
		return etime;
	}

	public String getEtime2() {
		return etime2;
	}

	public String getFx1() {
		return fx1;
	}

	public String getFx2() {
		return fx2;
	}

	public String getKind() {
		return kind;
	}

	public String getLid() {
		return lid;
	}

	public String getPm() {
		return pm;
	}

	public String getShijian() {
		return shijian;
	}

	public String getSid() {
		return sid;
	}

	public String[] getSids() {
		return sids;
	}

	public String getStime() {
		return stime;
	}

	public String getStime2() {
		return stime2;
	}

	public void setBusw(String busw) {
		this.busw = busw;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public void setEtime2(String etime2) {
		this.etime2 = etime2;
	}

	public void setFx1(String fx1) {
		this.fx1 = fx1;
	}

	public void setFx2(String fx2) {
		this.fx2 = fx2;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setLid(String lid) {
		this.lid = lid;
	}

	public void setPm(String pm) {
		this.pm = pm;
	}

	public void setShijian(String shijian) {
		this.shijian = shijian;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public void setSids(String[] sids) {
		this.sids = sids;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public void setStime2(String stime2) {
		this.stime2 = stime2;
	}

}
