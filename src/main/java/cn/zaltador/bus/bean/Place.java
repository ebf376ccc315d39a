/*
 * Serializable holder for one place entry of a places list, shaped like the sample above. bwd and
 * bjd are kept as the strings received, while tp is an int code whose values are listed above.
 * Every field is null or 0 until its setter runs.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;

/**
 * <pre>
{"places":[{"bwd":"26.071438","tp":"1","map":"","address":"湖头乡鼓楼村","bjd":"119.281282"},
{"bwd":"26.078376","tp":"1","map":"","address":"鼓楼区【东街口】","bjd":"119.288246"},
{"bwd":"26.062190","tp":"1","map":"","address":"鼓楼区【五一广场地铁】","bjd":"119.299844"},
}
 * </pre>
 * tp: 1:行政区， 2：公交,3：地铁, 0:位置，4:公交网规线路站 
 */
public class Place implements Serializable {
	private String bwd;
	private int tp;
	private String map;
	private String address;
	private String bjd;
	private int mid;
	
	public String getAddress() {
		return address;
	}
	public String getBjd() {
		return bjd;
	}
	public String getBwd() {
		return bwd;
	}
	public String getMap() {
		return map;
	}
	public int getMid() {
		return mid;
	}
	public int getTp() {
		return tp;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBjd(String bjd) {
		this.bjd = bjd;
	}
	public void setBwd(String bwd) {
		this.bwd = bwd;
	}
	public void setMap(String map) {
		this.map = map;
	}
	public void setMid(int mid) {
		this.mid = mid;
	}
	public void setTp(int tp) {
		this.tp = tp;
	}
}
