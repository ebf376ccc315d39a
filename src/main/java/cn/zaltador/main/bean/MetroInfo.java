/*
 * Holds the current metro city as three strings: a database name, its pinyin form and a kind tag.
 * Each is null until set, and the class is Serializable.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 当前的地铁城市：城市名（数据库名）、拼音名与省份
 */
public class MetroInfo implements Serializable {

	private String dbName;
	private String eDbName;
	private String kind;

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getEDbName() {
		return eDbName;
	}

	public void setEDbName(String eDbName) {
		this.eDbName = eDbName;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}
}
