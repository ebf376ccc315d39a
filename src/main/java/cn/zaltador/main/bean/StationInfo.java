/*
 * Holds one station row from the offline metro database: its name, full pinyin, abbreviation and
 * the text of nearby places. All are strings and null until set.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 地铁离线数据库里的站点：站名、拼音、简拼与周边（出口附近的地点与公交站，以全角逗号分隔）
 */
public class StationInfo implements Serializable {

	private String name;
	private String pinyin;
	private String abbreviation;
	/**
	 * Splitting this text needs the full-width comma "，". An ASCII comma will not separate the
	 * entries.
	 */
	private String around;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getAround() {
		return around;
	}

	public void setAround(String around) {
		this.around = around;
	}
}
