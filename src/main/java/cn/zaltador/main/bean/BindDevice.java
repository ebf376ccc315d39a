/*
 * Carries the fields of one device-binding record as plain mutable state, one getter and setter
 * per field. Nothing is validated or derived, so callers fill and read it directly.
 */
package cn.zaltador.main.bean;

public class BindDevice {
	private String id;
	private String sjmodel;
	private String ime;
	private String ecity;
	private String appver;
	private String dl_times;
	private String status;
	private String userid;
	/**
	 * jbtime and addtime are the only numeric fields. All other values, dl_times included, are
	 * kept as Strings, so any arithmetic on them must parse first.
	 */
	private long jbtime;
	private long addtime;
	
	public String getIme() {
		return ime;
	}
	public void setIme(String ime) {
		this.ime = ime;
	}
	public String getEcity() {
		return ecity;
	}
	public void setEcity(String ecity) {
		this.ecity = ecity;
	}
	public String getAppver() {
		return appver;
	}
	public void setAppver(String appver) {
		this.appver = appver;
	}
	public String getDl_times() {
		return dl_times;
	}
	public void setDl_times(String dl_times) {
		this.dl_times = dl_times;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSjmodel() {
		return sjmodel;
	}
	public void setSjmodel(String sjmodel) {
		this.sjmodel = sjmodel;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public long getJbtime() {
		return jbtime;
	}
	public void setJbtime(long jbtime) {
		this.jbtime = jbtime;
	}
	public long getAddtime() {
		return addtime;
	}
	public void setAddtime(long addtime) {
		this.addtime = addtime;
	}
	
}
