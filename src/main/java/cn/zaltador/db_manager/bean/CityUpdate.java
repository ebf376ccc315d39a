/*
 * Holds the result of an update check for one city: whether an update exists, the city's display
 * and English names, the update log text, and a size. The size is kept as a String, so callers
 * must parse it before using it as a number. The fields are public and also have plain getters and
 * setters.
 */
package cn.zaltador.db_manager.bean;

import java.io.Serializable;

public class CityUpdate implements Serializable {
	public boolean hasUpdate;
	public String cityName;
	public String enCityName;
	public String updateLog;
	public String size;

	public String getCityName() {
		return cityName;
	}

	public String getEnCityName() {
		return enCityName;
	}

	public String getSize() {
		return size;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public boolean isHasUpdate() {
		return hasUpdate;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public void setEnCityName(String enCityName) {
		this.enCityName = enCityName;
	}

	public void setHasUpdate(boolean hasUpdate) {
		this.hasUpdate = hasUpdate;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}
}
