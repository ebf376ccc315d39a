/*
 * Serializable data holder for one metro station, with mostly plain accessors. Its two parse
 * methods read a station code and a coordinate pair from a route JSON object, using "start" or
 * "end" key names. SubPlan builds stations directly through the setters instead. Fields not
 * touched by a parse or setter keep Java defaults: null for strings, 0 for numbers.
 */
package cn.zaltador.main.bean;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TrainStation implements Serializable {
	public TrainStation() {
	}

	private static final long serialVersionUID = -2099060149900702863L;

	private String cName;// 中文名称
	private int kind;
	private String lineId; // 所属线路
	/**
	 * x and y are separate from lot and lat; no method here copies between them.
	 */
	private String x;
	private String y;
	private int transfer;
	private String pName;
	private int pm;

	/**
	 * The next/previous time and length values are only stored; nothing here computes them.
	 */
	private int nextTime;
	private float nextLen;
	private int preTime;
	private float preLen;
	private String stationInfo;
	private float begin_x;
	private float begin_y;
	private float end_x;
	private float end_y;
	private String code;
	private float m_x;
	private float m_y;
	private String exitInfo;

	/**
	 * Both parse methods and SubPlan write the JSON y value here and the JSON x value into lot.
	 */
	private String lat;
	private String lot;

	public float getBegin_x() {
		return begin_x;
	}

	public float getBegin_y() {
		return begin_y;
	}

	public String getCode() {
		return code;
	}

	public float getEnd_x() {
		return end_x;
	}

	public float getEnd_y() {
		return end_y;
	}

	public String getExitInfo() {
		return exitInfo;
	}

	public int getKind() {
		return kind;
	}

	public String getLat() {
		return lat;
	}

	public String getLineId() {
		return lineId;
	}

	public String getLot() {
		return lot;
	}

	public float getM_x() {
		return m_x;
	}

	public float getM_y() {
		return m_y;
	}

	public float getNextLen() {
		return nextLen;
	}

	public int getNextTime() {
		return nextTime;
	}

	public int getPm() {
		return pm;
	}

	public float getPreLen() {
		return preLen;
	}

	public int getPreTime() {
		return preTime;
	}

	public String getStationInfo() {
		return stationInfo;
	}

	public int getTransfer() {
		return transfer;
	}

	public String getX() {
		return x;
	}

	public String getY() {
		return y;
	}

	public String getcName() {
		return cName;
	}

	public String getpName() {
		return pName;
	}

	/**
	 * Only code, lot and lat change. If endxy is absent, getJSONObject returns null and the
	 * following getString call fails.
	 */
	public void parseEndJSON(JSONObject endJson) {
		code = endJson.getString("endcode");
		JSONObject endXY = endJson.getJSONObject("endxy");
		lot = endXY.getString("x");
		lat = endXY.getString("y");

	}

	/**
	 * This mirrors parseEndJSON with start keys. Because both write the same code, lot and lat,
	 * calling both on one object leaves the values of the later call.
	 */
	public void parseStartJSON(JSONObject startJson) {
		code = startJson.getString("startcode");
		JSONObject startXY = startJson.getJSONObject("startxy");
		lot = startXY.getString("x");
		lat = startXY.getString("y");
	}

	public void setBegin_x(float begin_x) {
		this.begin_x = begin_x;
	}

	public void setBegin_y(float begin_y) {
		this.begin_y = begin_y;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEnd_x(float end_x) {
		this.end_x = end_x;
	}

	public void setEnd_y(float end_y) {
		this.end_y = end_y;
	}

	public void setExitInfo(String exitInfo) {
		this.exitInfo = exitInfo;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public void setLot(String lot) {
		this.lot = lot;
	}

	public void setM_x(float m_x) {
		this.m_x = m_x;
	}

	public void setM_y(float m_y) {
		this.m_y = m_y;
	}

	public void setNextLen(float nextLen) {
		this.nextLen = nextLen;
	}

	public void setNextTime(int nextTime) {
		this.nextTime = nextTime;
	}

	public void setPm(int pm) {
		this.pm = pm;
	}

	public void setPreLen(float preLen) {
		this.preLen = preLen;
	}

	public void setPreTime(int preTime) {
		this.preTime = preTime;
	}

	public void setStationInfo(String stationInfo) {
		this.stationInfo = stationInfo;
	}

	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}

	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}
}
