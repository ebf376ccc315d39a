/*
 * Holds the decoded contents of a favourite: an ecity value, xid and zid strings, a city name and
 * a list of BusSearchStation entries. BusFavourite.getData fills it from JSON through fastjson, so
 * a value only lands here where its JSON key matches one of these property names. The list is
 * stored and returned by reference.
 */
package cn.zaltador.main.bean;

import java.util.List;

public class BusFavouriteData {
	private String ecity;
	private String xid;
	private String zid;
	private String cityName;
	private List<BusSearchStation> searchStationList;
	public String getEcity() {
		return ecity;
	}
	public void setEcity(String ecity) {
		this.ecity = ecity;
	}
	public String getXid() {
		return xid;
	}
	public void setXid(String xid) {
		this.xid = xid;
	}
	public String getZid() {
		return zid;
	}
	public void setZid(String zid) {
		this.zid = zid;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public List<BusSearchStation> getSearchStationList() {
		return searchStationList;
	}
	public void setSearchStationList(List<BusSearchStation> searchStationList) {
		this.searchStationList = searchStationList;
	}
}
