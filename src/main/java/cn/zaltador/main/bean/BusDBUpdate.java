/*
 * Mutable holder with no logic, where each field has one getter and one setter that read or write
 * it directly, with no checks. Until a setter runs, the two booleans read false, size and jbresult
 * read 0, lastjbtime reads 0L, and the strings and the list read null.
 */
package cn.zaltador.main.bean;

import java.util.List;

public class BusDBUpdate {
	private boolean update;
	private boolean pay;
	private String ver;
	private int size;
	private String url;
	private String changelog;
	private String bdresult;
	/**
	 * setBdlist stores the caller's list reference and getBdlist hands back that same reference,
	 * so an edit made through either side shows up in this object.
	 */
	private List<BindDevice> bdlist;
	private long lastjbtime;
	private int jbresult;
	public boolean isUpdate() {
		return update;
	}
	public void setUpdate(boolean update) {
		this.update = update;
	}
	public boolean isPay() {
		return pay;
	}
	public void setPay(boolean pay) {
		this.pay = pay;
	}
	public String getVer() {
		return ver;
	}
	public void setVer(String ver) {
		this.ver = ver;
	}
	public int getSize() {
		return size;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getChangelog() {
		return changelog;
	}
	public void setChangelog(String changelog) {
		this.changelog = changelog;
	}
	public String getBdresult() {
		return bdresult;
	}
	public void setBdresult(String bdresult) {
		this.bdresult = bdresult;
	}
	public List<BindDevice> getBdlist() {
		return bdlist;
	}
	public void setBdlist(List<BindDevice> bdlist) {
		this.bdlist = bdlist;
	}
	public long getLastjbtime() {
		return lastjbtime;
	}
	public void setLastjbtime(long lastjbtime) {
		this.lastjbtime = lastjbtime;
	}
	public int getJbresult() {
		return jbresult;
	}
	public void setJbresult(int jbresult) {
		this.jbresult = jbresult;
	}

}
