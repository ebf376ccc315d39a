/*
 * Holds six String values of a departing-station record and is Serializable so it can be passed
 * whole. Getters and setters store and return values as given, with no parsing or checks.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class DepartStation implements Serializable {
	private String zhan_s;
	private String zhan_e;
	private String time_s;
	private String time_e;
	/**
	 * Every field, time_s and time_e included, is a String, so no format is enforced here.
	 */
	private String jiange;
	private String note;
	


	public String getZhan_s() {
		return zhan_s;
	}



	public void setZhan_s(String zhan_s) {
		this.zhan_s = zhan_s;
	}



	public String getZhan_e() {
		return zhan_e;
	}



	public void setZhan_e(String zhan_e) {
		this.zhan_e = zhan_e;
	}



	public String getTime_s() {
		return time_s;
	}



	public void setTime_s(String time_s) {
		this.time_s = time_s;
	}



	public String getTime_e() {
		return time_e;
	}



	public void setTime_e(String time_e) {
		this.time_e = time_e;
	}



	public String getJiange() {
		return jiange;
	}



	public void setJiange(String jiange) {
		this.jiange = jiange;
	}



	public String getNote() {
		return note;
	}



	public void setNote(String note) {
		this.note = note;
	}

}
