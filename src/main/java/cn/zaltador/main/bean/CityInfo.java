/*
 * Serializable record of one bus city: its name and pinyin name, whether its offline database is
 * on the device, and that database's update info. The update info is null until set.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 公交城市：城市名、拼音名，本机是否已下载其离线数据库，以及数据库的更新信息（地址、大小、是否已购买）
 */
public class CityInfo implements Serializable {

	private String name; // 城市名
	private String enName; // 拼音名
	private boolean downloaded; // 已下载离线数据库
	/**
	 * Its type comes from the api.bean package, not this bean package, so the fully qualified name
	 * is used.
	 */
	private cn.zaltador.main.api.bean.DbUpdate dbUpdate;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public boolean isDownloaded() {
		return downloaded;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public cn.zaltador.main.api.bean.DbUpdate getDbUpdate() {
		return dbUpdate;
	}

	public void setDbUpdate(cn.zaltador.main.api.bean.DbUpdate dbUpdate) {
		this.dbUpdate = dbUpdate;
	}
}
