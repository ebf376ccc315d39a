/*
 * Describes one past metro lookup, either a station or a transfer, built once through the
 * constructor. It is read back through getters, and getDetail turns it into a single display line.
 * Only _id and checked can change after construction, and checked exists only for the edit screen.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;

/**
 * 地铁查询的一条历史：查过的站点（kind 为 STATION）或换乘（TRANSFER），所在城市与时间。
 * checked 是历史页编辑时的勾选状态，不存。
 */
public class History implements Serializable {

	/**
	 * This stays 0 until set_id is called, because the constructor does not take it.
	 */
	private int _id;
	private String mCity; // 城市名
	private String eCity; // 城市拼音名
	private String kind;
	private boolean hasUpdate; // 该城市的数据有更新
	private String startStation;
	private String endStation;
	private String busStation; // 查过的站点
	private String time; // yyyymmddhhmmss
	private boolean checked;

	public History(String mCity, String eCity, String kind, String hasUpdate, String startStation, String endStation,
			String busStation, String time) {
		this.mCity = mCity;
		this.eCity = eCity;
		this.kind = kind;
		// Only the exact string "1" gives true. A null, "0" or "true" all give false.
		this.hasUpdate = "1".equals(hasUpdate);
		this.startStation = startStation;
		this.endStation = endStation;
		this.busStation = busStation;
		this.time = time;
	}

	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getmCity() {
		return mCity;
	}

	public String geteCity() {
		return eCity;
	}

	public String getKind() {
		return kind;
	}

	public boolean isHasUpdate() {
		return hasUpdate;
	}

	public String getStartStation() {
		return startStation;
	}

	public String getEndStation() {
		return endStation;
	}

	public String getBusStation() {
		return busStation;
	}

	public String getTime() {
		return time;
	}

	/** 列表里显示的一行：站名，或 起点→终点 */
	public String getDetail() {
		// Any kind other than exactly "STATION", including null, takes the transfer form. For
		// example, start A and end B give "A→B".
		return "STATION".equals(kind) ? busStation : startStation + "→" + endStation;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
