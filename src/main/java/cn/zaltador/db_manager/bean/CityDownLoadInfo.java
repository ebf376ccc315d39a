/*
 * Links one running city download to its NetworkUtil download id, the city's English name and the
 * group it belongs to in the expandable city list. ChangeCityActivity.downloadCity fills it in and
 * passes it to DownloadManager.
 */
package cn.zaltador.db_manager.bean;

import java.io.Serializable;

public class CityDownLoadInfo implements Serializable {
	public int downloadId;
	public String enCityName;
	public int groupId;

	public int getDownloadId() {
		return downloadId;
	}

	public String getEnCityName() {
		return enCityName;
	}

	public int getGroupId() {
		return groupId;
	}

	public void setDownloadId(int downloadId) {
		this.downloadId = downloadId;
	}

	public void setEnCityName(String enCityName) {
		this.enCityName = enCityName;
	}

	public void setGroupId(int groupId) {
		this.groupId = groupId;
	}
}
