/*
 * Serializable bean of string and int fields, with a setter for each field. It carries a city, a
 * line or a stop with coordinates kept as strings, and route-query settings. getType decides
 * whether LineResultAdapter3 shows lineName or zhan.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;

/**
 * An entry of the recent lines and stops (type 1 line, 0 stop) and, for a route query, the query
 * itself: keyword, search type, query mode (1 online, 0 offline), stop type and position.
 */
public class LineListItem implements Serializable {
	/**
	 * Strings start as empty, not null, so an item whose setters were never called still renders
	 * as empty text in LineResultAdapter3.
	 */
	private String city = "";
	private String cityId = "";
	private String cityCode = "";
	private String lineName = "";
	/**
	 * LineResultAdapter3 treats 1 as a line; it treats 0, the default, and any other value as a
	 * stop.
	 */
	private int type;
	private int status;
	private String zhan = "";
	private int zid;
	private int localOrServer;
	private int tp;
	/**
	 * These coordinates are strings, so a numeric use needs parsing first; x and y further down
	 * are separate fields.
	 */
	private String xzhan = "";
	private String yzhan = "";
	private String address = "";
	private String keyword = "";
	private int searchType;
	private int queryMode;
	private int stationType;
	private String x = "";
	private String y = "";

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}


	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getZhan() {
		return zhan;
	}

	public void setZhan(String zhan) {
		this.zhan = zhan;
	}

	public int getZid() {
		return zid;
	}

	public void setZid(int zid) {
		this.zid = zid;
	}

	public int getLocalOrServer() {
		return localOrServer;
	}

	public void setLocalOrServer(int localOrServer) {
		this.localOrServer = localOrServer;
	}

	public int getTp() {
		return tp;
	}

	public void setTp(int tp) {
		this.tp = tp;
	}

	public String getXzhan() {
		return xzhan;
	}

	public void setXzhan(String xzhan) {
		this.xzhan = xzhan;
	}

	public String getYzhan() {
		return yzhan;
	}

	public void setYzhan(String yzhan) {
		this.yzhan = yzhan;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSearchType(int searchType) {
		this.searchType = searchType;
	}


	public void setQueryMode(int queryMode) {
		this.queryMode = queryMode;
	}


	public void setStationType(int stationType) {
		this.stationType = stationType;
	}


	public void setX(String x) {
		this.x = x;
	}


	public void setY(String y) {
		this.y = y;
	}
}
