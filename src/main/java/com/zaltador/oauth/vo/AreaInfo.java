/*
 * Serializable record for one area (county, city or district), with numeric id, parent id, name,
 * sort order and type, plus pinyin forms, a province name and coordinates. Areas form a hierarchy
 * in two ways: reid points at a parent's id, and cityList can hold child AreaInfo objects
 * directly. The N_ string constants give the external key names for id, name, reid, disorder and
 * atype; the class only declares them and never reads them.
 */
package com.zaltador.oauth.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 县市区等信息
 */
public class AreaInfo implements Serializable {
	private static final long serialVersionUID = -3769227774663531923L;

	/**
	 * 序号
	 */
	public static final String N_ID = "id";
	/**
	 * 名称
	 */
	public static final String N_Name = "name";
	/**
	 * 上级序号
	 */
	public static final String N_Reid = "reid";
	/**
	 * 排序编码
	 */
	public static final String N_Disorder = "disorder";
	/**
	 * Key name for atype, the same value as the atype field.
	 */
	public static final String N_AType = "atype";

	private int id;
	private String name;
	/**
	 * Parent's id; this value can be matched against another AreaInfo's id to walk up the tree.
	 */
	private int reid;
	private int disordr;
	private String firstPinyin;
	/**
	 * Child areas of this one; null unless a setter fills it.
	 */
	private List<AreaInfo> cityList;
	private String provinceName;
	private int atype;

	/**
	 * Coordinates stay as strings; nothing here parses or validates them.
	 */
	private String lng;
	private String lat;
	private String pinyinName;

	public int getAtype() {
		return atype;
	}

	public List<AreaInfo> getCityList() {
		return cityList;
	}

	public int getDisordr() {
		return disordr;
	}

	public String getFirstPinyin() {
		return firstPinyin;
	}

	public int getId() {
		return id;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public String getPinyinName() {
		return pinyinName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public int getReid() {
		return reid;
	}

	public void setAtype(int atype) {
		this.atype = atype;
	}

	public void setCityList(List<AreaInfo> cityList) {
		this.cityList = cityList;
	}

	public void setDisordr(int disordr) {
		this.disordr = disordr;
	}

	public void setFirstPinyin(String firstPinyin) {
		this.firstPinyin = firstPinyin;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPinyinName(String pinyinName) {
		this.pinyinName = pinyinName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public void setReid(int reid) {
		this.reid = reid;
	}

}
