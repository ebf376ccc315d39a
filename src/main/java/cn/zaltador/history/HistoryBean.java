/*
 * Plain record of one saved query, stored whole as JSON by HistoryDatabase. Gson writes each field
 * under its own name, so renaming a field changes the stored JSON, and rows saved earlier leave
 * the renamed field null when read back.
 */
package cn.zaltador.history;

import java.io.Serializable;

/**
 * A query kept in the history or the favourites: a line (kind "LINE"), or a transfer (kind
 * "TRANSFER") from start to end, with both ends' types, ids and positions ("startX,endX").
 */
public class HistoryBean implements Serializable {
	/**
	 * Becomes the city column when the record is saved, so history and favourites are filtered by
	 * this value.
	 */
	private String mCity;
	private String eCity;
	private String kind;
	private String busLine;
	private String start;
	private String end;
	private String station;
	/**
	 * HistoryDatabase drops the key "historydate" before comparing records, so two beans that
	 * differ only here count as the same query.
	 */
	private String historydate;
	private String lineCode;
	private String stationCode;
	private String startTp;
	private String startZid;
	private String endTp;
	private String endZid;
	private String x;
	private String y;

	/**
	 * Gson uses this constructor when it reads a record back.
	 */
	public HistoryBean() {
	}

	/**
	 * Arguments are assigned in field order and are all strings, so swapping two neighbours such
	 * as startZid and endTp still compiles.
	 */
	public HistoryBean(String mCity, String eCity, String kind, String busLine, String start, String end,
			String station, String historydate, String lineCode, String stationCode, String startTp,
			String startZid, String endTp, String endZid, String x, String y) {
		this.mCity = mCity;
		this.eCity = eCity;
		this.kind = kind;
		this.busLine = busLine;
		this.start = start;
		this.end = end;
		this.station = station;
		this.historydate = historydate;
		this.lineCode = lineCode;
		this.stationCode = stationCode;
		this.startTp = startTp;
		this.startZid = startZid;
		this.endTp = endTp;
		this.endZid = endZid;
		this.x = x;
		this.y = y;
	}

	public String getmCity() {
		return mCity;
	}

	public void setmCity(String mCity) {
		this.mCity = mCity;
	}

	public void seteCity(String eCity) {
		this.eCity = eCity;
	}

	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind;
	}

	public String getBusLine() {
		return busLine;
	}

	public void setBusLine(String busLine) {
		this.busLine = busLine;
	}

	public String getStart() {
		return start;
	}

	public String getEnd() {
		return end;
	}

	public void setHistorydate(String historydate) {
		this.historydate = historydate;
	}

	public String getStartTp() {
		return startTp;
	}

	public String getStartZid() {
		return startZid;
	}

	public String getEndTp() {
		return endTp;
	}

	public String getEndZid() {
		return endZid;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}
}
