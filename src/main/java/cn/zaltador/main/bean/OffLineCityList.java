/*
 * Holds one record that pairs an id and a user id with an ecity string and an integer end_time.
 * The fields are simply stored and returned, defaulting to 0 or null.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

public class OffLineCityList implements Serializable {
	private  int id;
	private int  userid;
	private String ecity;
	private int  end_time;
	public void setId(int id) {
		this.id = id;
	}
	public void setUserid(int userid) {
		this.userid = userid;
	}
	public void setEcity(String ecity) {
		this.ecity = ecity;
	}
	public void setEnd_time(int end_time) {
		this.end_time = end_time;
	}
	public int getId() {
		return id;
	}
	public int getUserid() {
		return userid;
	}
	public String getEcity() {
		return ecity;
	}
	public int getEnd_time() {
		return end_time;
	}
	

}
