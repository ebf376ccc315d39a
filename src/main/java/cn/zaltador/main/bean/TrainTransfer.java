/*
 * Turns one route option from JSON into an ordered list of SubPlan legs, plus a price, a station
 * count and a transfer count. A JSON object with an "add" array is treated as several legs. Any
 * other object is read as one leg, with start and end stations supplied by the caller. totalTime
 * is never set by parsing, only by its setter.
 */
package cn.zaltador.main.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainTransfer implements Serializable {

	private static final long serialVersionUID = 5570278390495250536L;
	private int transferTimes;// 换乘次数
	private int totalStation;// 共计途经
	private int totalTime; // 总时间
	private float tPrice;
	private ArrayList<SubPlan> subPlanSet;

	public ArrayList<SubPlan> getSubPlanSet() {
		return subPlanSet;
	}

	public int getTotalStation() {
		return totalStation;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public int getTransferTimes() {
		return transferTimes;
	}

	public float gettPrice() {
		return tPrice;
	}

	/**
	 * startStation is used only in the single-leg branch. In the multi-leg branch, the first leg's
	 * start comes from its own middle array.
	 */
	public void parseJSON(float price, TrainStation startStation,
			TrainStation endStation, JSONObject json) {
		tPrice = price;
		subPlanSet = new ArrayList<SubPlan>();

		if (json.containsKey("add")) {
			// Here the station count comes from "num" rather than from counting via stations.
			totalStation = json.getInteger("num");
			JSONArray adds = json.getJSONArray("add");
			for (int i = 0; i < adds.size(); i++) {
				JSONObject sub_ = adds.getJSONObject(i);
				SubPlan sub = new SubPlan();
				sub.parseJSON(sub_);
				// Each leg's end is the next leg's start. With 3 legs, leg 0 ends at leg 1's
				// start, leg 1 ends at leg 2's start, and leg 2 ends at endStation.
				if (i > 0) {
					subPlanSet.get(i - 1).setEndStation(sub.getStartStation());
				}
				if (i == adds.size() - 1) {

					sub.setEndStation(endStation);
				}
				subPlanSet.add(sub);
			}
		} else {
			SubPlan sub = new SubPlan();
			// Setting the start before parseJSON makes SubPlan put middle[0] into the via list, so
			// totalStation counts every middle entry.
			sub.setStartStation(startStation);
			sub.setEndStation(endStation);
			sub.parseJSON(json);
			totalStation = sub.getViaStations().size();
			subPlanSet.add(sub);
		}
		// With 1 leg this gives 0 transfers, and with 3 legs it gives 2. An empty "add" array
		// gives -1.
		transferTimes = subPlanSet.size() - 1;
	}

	public void setSubPlanSet(ArrayList<SubPlan> subPlanSet) {
		this.subPlanSet = subPlanSet;
	}

	public void setTotalStation(int totalStation) {
		this.totalStation = totalStation;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public void setTransferTimes(int transferTimes) {
		this.transferTimes = transferTimes;
	}

	public void settPrice(float tPrice) {
		this.tPrice = tPrice;
	}

}
