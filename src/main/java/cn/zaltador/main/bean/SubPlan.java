/*
 * Holds one leg of a metro route: its line, its direction text, a start station, an end station
 * and the stations passed on the way. parseJSON fills the line, direction and via stations from
 * one leg's JSON object, while the end station, and sometimes the start station, are set from
 * outside through the setters. TrainTransfer relies on this split to chain legs together.
 */
package cn.zaltador.main.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class SubPlan implements Serializable {

	private static final long serialVersionUID = -1092458605080755086L;
	private String direction; // 方向：如：西安方向
	private TrainStation startStation;// 起始站
	private TrainStation endStation;// 终点站
	private ArrayList<TrainStation> viaStations;// 途经站
	private TrainLine line;

	public SubPlan() {
	}

	public String getDirection() {
		return direction;
	}

	public TrainStation getEndStation() {
		return endStation;
	}

	public TrainLine getLine() {
		return line;
	}

	public TrainStation getStartStation() {
		return startStation;
	}

	public ArrayList<TrainStation> getViaStations() {
		return viaStations;
	}

	/**
	 * Each call replaces line, direction and viaStations, but keeps any start station already set.
	 */
	public void parseJSON(JSONObject json) {

		line = new TrainLine();
		line.setLineName(json.getString("line"));
		line.setLineCode(json.getString("linecode"));
		direction = json.getString("direct"); // get the direction of current

		// sub plan.

		JSONArray stationsArr = json.getJSONArray("middle");
		// The three arrays are read in parallel by index, so middlecode and middlexy must have at
		// least as many entries as middle. A missing key yields null, and the loop then fails.
		JSONArray stationCodes = json.getJSONArray("middlecode");
		JSONArray stationsJLLArr = json.getJSONArray("middlexy");
		viaStations = new ArrayList<TrainStation>();
		for (int k = 0; k < stationsArr.size(); k++) {
			TrainStation station = new TrainStation();
			station.setcName((String) stationsArr.get(k));
			station.setCode((String) stationCodes.get(k));
			JSONObject stationXY = stationsJLLArr.getJSONObject(k);
			// The JSON x value goes into lot and y into lat; the station's own x and y fields are
			// left untouched.
			station.setLot(stationXY.getString("x"));
			station.setLat(stationXY.getString("y"));
			// If no start was preset, element 0 becomes the start. For example, middle
			// ["A","B","C"] gives start A and via [B,C]. With a preset start, all three go into
			// the via list.
			if (k == 0 && startStation == null) {
				startStation = station;
			} else {
				viaStations.add(station);
			}
		}
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public void setEndStation(TrainStation endStation) {
		this.endStation = endStation;
	}

	public void setLine(TrainLine line) {
		this.line = line;
	}

	public void setStartStation(TrainStation startStation) {
		this.startStation = startStation;
	}

	public void setViaStations(ArrayList<TrainStation> viaStations) {
		this.viaStations = viaStations;
	}

}
