/*
 * Holds one metro city as three strings (a Chinese name, a pinyin name and a kind tag). It is
 * Serializable so instances can go through Java serialization, and every field stays null until
 * its setter runs.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 地铁城市：城市名、拼音名与种类（localcity 为本机已有离线数据，delcity 为已删除）
 */
public class CityInfo2 implements Serializable {

	private String city;
	private String eCity;
	private String kind;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getECity() {
		return eCity;
	}

	public void setECity(String eCity) {
		this.eCity = eCity;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}
}
