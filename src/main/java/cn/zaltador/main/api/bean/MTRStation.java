/*
 * Holds one MTR station's fields as strings, filled through setters or a JSON mapper, and lets a
 * sparse record be merged in through setMTRStation. Every field is a String, so rank and the ids
 * are compared as text, not as numbers.
 */
package cn.zaltador.main.api.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 港铁站点基本信息 
 */
public class MTRStation implements Serializable {
	
	private String code; // 站点代码
	private String id; // 站ID
	private String iskt;
	private String news_id;
	private String rank;
	private String xzhan;
	private String xzhanbd;
	private String yzhan;
	private String yzhanbd;
	private String zhan; // 站名
	
	public String getCode() {
		return code;
	}
	public String getId() {
		return id;
	}
	public String getIskt() {
		return iskt;
	}
	public String getNews_id() {
		return news_id;
	}
	public String getRank() {
		return rank;
	}
	public String getXzhan() {
		return xzhan;
	}
	public String getXzhanbd() {
		return xzhanbd;
	}
	public String getYzhan() {
		return yzhan;
	}
	public String getYzhanbd() {
		return yzhanbd;
	}
	public String getZhan() {
		return zhan;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setIskt(String iskt) {
		this.iskt = iskt;
	}
	/**
	 * 用另一站点中非空的字段覆盖本站点对应字段。
	 */
	public void setMTRStation(MTRStation station) {
		// A field is copied only when the source value is neither null nor zero-length, so a
		// partial record never blanks data already held. For example, if this.zhan is "Central"
		// and station.getZhan() is "", zhan stays "Central". A null station argument throws
		// NullPointerException at this first getter call.
		if (! TextUtils.isEmpty(station.getId())) {
			this.id = station.getId();
		}
		if (! TextUtils.isEmpty(station.getZhan())) {
			this.zhan = station.getZhan();
		}
		if (! TextUtils.isEmpty(station.getXzhan())) {
			this.xzhan = station.getXzhan();
		}
		if (! TextUtils.isEmpty(station.getYzhan())) {
			this.yzhan = station.getYzhan();
		}
		if (! TextUtils.isEmpty(station.getXzhanbd())) {
			this.xzhanbd = station.getXzhanbd();
		}
		if (! TextUtils.isEmpty(station.getYzhanbd())) {
			this.yzhanbd = station.getYzhanbd();
		}
		// code merges like every other field, so a source with a non-empty code replaces this
		// station's code as well. The order of these checks does not matter, because each one
		// touches a separate field.
		if (! TextUtils.isEmpty(station.getCode())) {
			this.code = station.getCode();
		}
		if (! TextUtils.isEmpty(station.getRank())) {
			this.rank = station.getRank();
		}
		if (! TextUtils.isEmpty(station.getIskt())) {
			this.iskt = station.getIskt();
		}
		if (! TextUtils.isEmpty(station.getNews_id())) {
			this.news_id = station.getNews_id();
		}
	}
	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}
	public void setRank(String rank) {
		this.rank = rank;
	}
	public void setXzhan(String xzhan) {
		this.xzhan = xzhan;
	}
	public void setXzhanbd(String xzhanbd) {
		this.xzhanbd = xzhanbd;
	}
	public void setYzhan(String yzhan) {
		this.yzhan = yzhan;
	}
	public void setYzhanbd(String yzhanbd) {
		this.yzhanbd = yzhanbd;
	}
	public void setZhan(String zhan) {
		this.zhan = zhan;
	}
	
}
