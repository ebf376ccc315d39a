/*
 * Holds the ecity, zid and code of a favourite station. Favourite.getFavObject parses favdata JSON
 * into it for FAV_TYPE_STATION.
 */
package cn.zaltador.main.bean;

public class FavStation {
	private String ecity;
	private String zid;
	private String code;
	public String getEcity() {
		return ecity;
	}
	public void setEcity(String ecity) {
		this.ecity = ecity;
	}
	public String getZid() {
		return zid;
	}
	public void setZid(String zid) {
		this.zid = zid;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	
}
