/*
 * Holds one favourite record whose details arrive as JSON text in favdata. getData turns that text
 * into a BusFavouriteData with fastjson on first use and keeps the result for later calls. The
 * deprecated lineCode and stationCode accessors, id, addtime and favtype are plain fields with no
 * logic.
 */
package cn.zaltador.main.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class BusFavourite {
	private String id;
	private String favdata;
	private String addtime;
	private int favtype;
	private BusFavouriteData data;
	@Deprecated
	private String lineCode;
	@Deprecated
	private String stationCode;

	public static final int FAV_TYPE_LINE = 1;
	public static final int FAV_TYPE_TRANSFER = 2;
	public static final int FAV_TYPE_STATION = 3;

	public String getLineCode() {
		return lineCode;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public String getStationCode() {
		return stationCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFavdata() {
		return favdata;
	}

	public void setFavdata(String favdata) {
		this.favdata = favdata;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	/**
	 * Parses only when nothing is cached and favdata is non-empty, so null or empty favdata yields
	 * null. Once parsed, the cached object is returned even if setFavdata later stores different
	 * text.
	 */
	public BusFavouriteData getData() {
		if (data == null && !TextUtils.isEmpty(favdata)) {
			data = JSON.parseObject(favdata, BusFavouriteData.class);
		}
		return data;
	}

	public int getFavtype() {
		return favtype;
	}

	public void setFavtype(int favtype) {
		this.favtype = favtype;
	}

}
