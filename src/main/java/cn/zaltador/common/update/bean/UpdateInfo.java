/*
 * Carries the result of an update check. It holds the kind of item, the current and offered
 * versions, city names, a download URL, checksums for a database and an app, size, date, changelog
 * and three status flags. It has no logic of its own. Strings start empty and flags start false,
 * so an instance that is never filled in reports no success, no update and no modification.
 */
package cn.zaltador.common.update.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateInfo implements Serializable {
	
	/**
	 * A fixed serial version keeps serialized instances readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = 1515384642150787380L;

	private String kind = "";
	private String curVer = "";
	private String ver = "";
	private String city = "";
	private String eCity = "";
	private String URL = "";
	private String dbMD5 = "";
	private String appMD5 = "";
	
	public String getAppMD5() {
		return appMD5;
	}

	public List<String> getChangelog() {
		return changelog;
	}

	public String getCity() {
		return city;
	}
	
	public String getCurVer() {
		return curVer;
	}

	public String getDbMD5() {
		return dbMD5;
	}

	public String getKind() {
		return kind;
	}

	public Long getSize() {
		return size;
	}

	public String getURL() {
		return URL;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getVer() {
		return ver;
	}

	public String geteCity() {
		return eCity;
	}

	/**
	 * Unlike the string fields, this starts null, so getChangelog returns null until setChangelog
	 * is called. The setter stores the list it is given rather than a copy.
	 */
	private List<String> changelog;

	public boolean hasUpdate() {
		return hasUpdate;
	}

	public boolean isModified() {
		return modified;
	}

	public boolean isSucceed() {
		return succeed;
	}

	public void setAppMD5(String appMD5) {
		this.appMD5 = appMD5;
	}

	public void setChangelog(List<String> changeLog) {
		this.changelog = changeLog;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCurVer(String curVer) {
		this.curVer = curVer;
	}

	public void setDbMD5(String dbMD5) {
		this.dbMD5 = dbMD5;
	}

	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/**
	 * This is a boxed value that starts null, so getSize returns null until it is set. Unboxing
	 * that result into a long throws NullPointerException.
	 */
	private Long size;

	public void setSize(Long size) {
		this.size = size;
	}

	public void setSucceed(boolean succeed) {
		this.succeed = succeed;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	
	public void setVer(String ver) {
		this.ver = ver;
	}

	public void seteCity(String eCity) {
		this.eCity = eCity;
	}

	private String updateDate = "";
	private boolean hasUpdate = false;
	private boolean modified = false;
	private boolean succeed = false;
}
