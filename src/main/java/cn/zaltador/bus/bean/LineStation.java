/*
 * Holds one bus line's part of a route: the line itself, its start and end stations, the boarding
 * and alighting stations, up to two pairs of transit stations, and four station lists. Each field
 * is public and also has a getter and setter. Equality and hashing depend only on the busw value
 * of busLine. So two instances for the same line count as one in sets and maps, even when their
 * stations differ.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 该类用来记录线路的具体站点信息
 */
public class LineStation implements Serializable{

	private static final long serialVersionUID = 7677635960388271491L;
	
	public BusStation sBusStation;// 此线路的始发站
	public BusLine busLine;// 此线路经过的上/下车站点。busLine中的busName代表该线路名称，busw代表该线路id
	public BusStation eBusStation;// 此线路的终点站
	public int sum;// 该线路行驶的站点数量总和（包括上车站点，不包括下车站点）,为0则代表从始发站到终点，即从上到下车
	/**
	 * 此线路行驶的服务目标站点。 如果有此站点，则需要求出其在allStations中的下标值，
	 * 只查询之前的站点即可（包括此站点）；否则需要将整个列表显示。这一点在界面开发中，需要考虑的到。
	 */
	public BusStation firstTransitTargetStation;
	/**
	 * 此线路行驶首个中转站点。 如果有此站点，则需要求出其在allStations中的下标值，
	 * 只查询之前的站点即可（包括此站点）；否则需要将整个列表显示。这一点在界面开发中，需要考虑的到。
	 */
	public BusStation firstTransitPracticalStation;
	/**
	 * 此线路行驶的第二个服务目标站点，与第一个对应。 如果有此站点，则需要求出其在allStations中的下标值，
	 * 只查询之前的站点即可（包括此站点）；否则需要将整个列表显示。这一点在界面开发中，需要考虑的到。
	 */
	public BusStation secondTransitTargetStation;
	public BusStation secondTransitPracticalStation;// 此线路行驶的第二个中转站点，与第一个对应。
	public BusStation startPracticalStation;// 实际上下车站点
	public BusStation endPracticalStation;// 线路到达的终点站点
	public List<BusStation> stations;// 此线路需要到达的站点：在换乘线路和中转线路中，这个属性有不同的意义，具体看上述定义。
	public List<BusStation> stations2;// 第二个换乘线路，或第二个中转站点需要到达的站点。
	public List<BusStation> stations3;// 第三个站点列表
	public List<BusStation> allStations;// 该线路经过的所有站点

	/**
	 * Starts with empty station objects, an empty line and four empty LinkedLists, so callers can
	 * add stations at once. The six transit and practical station fields stay null and sum stays
	 * 0.
	 */
	public LineStation() {
		sBusStation = new BusStation();
		this.busLine = new BusLine();
		eBusStation = new BusStation();
		stations = new LinkedList<BusStation>();
		stations2 = new LinkedList<BusStation>();
		stations3 = new LinkedList<BusStation>();
		allStations = new LinkedList<BusStation>();
	}

	/**
	 * Shallow copy: the new object shares other's BusLine and BusStation references, so changing a
	 * station through one is seen through the other. sBusStation, eBusStation and all four lists
	 * are not copied and stay null, so they must be set before anything is added to them.
	 */
	public LineStation(LineStation other) {
		this.busLine = other.busLine;
		this.sum = other.sum;
		this.firstTransitTargetStation = other.firstTransitTargetStation;
		this.firstTransitPracticalStation = other.firstTransitPracticalStation;
		this.secondTransitTargetStation = other.secondTransitTargetStation;
		this.secondTransitPracticalStation = other.secondTransitPracticalStation;
		this.startPracticalStation = other.startPracticalStation;
		this.endPracticalStation = other.endPracticalStation;
	}

	/**
	 * The null check runs first, then identity, then type. After that, two LineStations are equal
	 * when their busLine busw values are equal, whatever stations they hold. This object's busLine
	 * and its busw must be non-null, or a NullPointerException is thrown. If the other object's
	 * busLine is null, null is passed to equals instead of being dereferenced.
	 */
	@Override
	public boolean equals(Object o) {
		return o != null && (this == o || o instanceof LineStation && busLine.getBusw().equals(
				((LineStation) o).busLine == null ? null : ((LineStation) o).busLine.getBusw()));
	}

	/**
	 * Returns the live list, so edits through it change this object.
	 */
	public List<BusStation> getAllStations() {
		return allStations;
	}

	public BusLine getBusLine() {
		return busLine;
	}

	public BusStation getEndPracticalStation() {
		return endPracticalStation;
	}

	public BusStation getFirstTransitPracticalStation() {
		return firstTransitPracticalStation;
	}

	public BusStation getFirstTransitTargetStation() {
		return firstTransitTargetStation;
	}

	public BusStation getSecondTransitPracticalStation() {
		return secondTransitPracticalStation;
	}

	public BusStation getSecondTransitTargetStation() {
		return secondTransitTargetStation;
	}

	public BusStation getStartPracticalStation() {
		return startPracticalStation;
	}

	public List<BusStation> getStations() {
		return stations;
	}

	public List<BusStation> getStations2() {
		return stations2;
	}

	public List<BusStation> getStations3() {
		return stations3;
	}

	public int getSum() {
		return sum;
	}

	public BusStation geteBusStation() {
		return eBusStation;
	}

	public BusStation getsBusStation() {
		return sBusStation;
	}

	/**
	 * Hashes the same busw value that equals compares, which keeps the two consistent for HashSet
	 * and HashMap keys. The same non-null precondition on busLine and busw applies.
	 */
	@Override
	public int hashCode() {
		return this.busLine.getBusw().hashCode();
	}

	public void setAllStations(List<BusStation> allStations) {
		this.allStations = allStations;
	}

	public void setBusLine(BusLine busLine) {
		this.busLine = busLine;
	}

	public void setEndPracticalStation(BusStation endPracticalStation) {
		this.endPracticalStation = endPracticalStation;
	}

	public void setFirstTransitPracticalStation(BusStation firstTransitPracticalStation) {
		this.firstTransitPracticalStation = firstTransitPracticalStation;
	}

	public void setFirstTransitTargetStation(BusStation firstTransitTargetStation) {
		this.firstTransitTargetStation = firstTransitTargetStation;
	}

	public void setSecondTransitPracticalStation(BusStation secondTransitPracticalStation) {
		this.secondTransitPracticalStation = secondTransitPracticalStation;
	}

	public void setSecondTransitTargetStation(BusStation secondTransitTargetStation) {
		this.secondTransitTargetStation = secondTransitTargetStation;
	}

	public void setStartPracticalStation(BusStation startPracticalStation) {
		this.startPracticalStation = startPracticalStation;
	}

	public void setStations(List<BusStation> stations) {
		this.stations = stations;
	}

	public void setStations2(List<BusStation> stations2) {
		this.stations2 = stations2;
	}

	public void setStations3(List<BusStation> stations3) {
		this.stations3 = stations3;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	public void seteBusStation(BusStation eBusStation) {
		this.eBusStation = eBusStation;
	}

	public void setsBusStation(BusStation sBusStation) {
		this.sBusStation = sBusStation;
	}

}
