/*
 * Serializable description of one route plan from a start station to an end station. The legs are
 * kept as three lists of LineStation: start, middle and end. Candidate transfer points for the
 * first and second routes are lists of BusStation arrays, filled through the add methods. Counts,
 * the state code and two flags for showing walking steps complete the plan. The int and boolean
 * fields default to 0 and false.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TransferInfo implements Serializable {

	private static final long serialVersionUID = 5594130743191164929L;

	private BusStation startStation;// 起始站点
	private BusStation endStation;// 终点站点
	private int sum;// 路线中途站点数量，是针对所有路线而言，即包括换乘站点的数量
	private int transferTimes;// 换乘次数：一次换乘，就是两条路线
	private int state;//换乘状态 ：线下换乘：1中转换乘：2 直达换乘：3 步行换乘：4,默认0 代表未知
	public List<LineStation> startLineStations;// 起始线路经过站点
	public List<LineStation> midLineStations;// 换乘线路经过站点
	public List<LineStation> endLineStations;// 终点线路经过站点
	public List<BusStation[]> firstTransitStations;// 第一条路线的可能换乘站点集
	public List<BusStation[]> secondTransitStations;// 第二条路线的可能换乘站点集
	private boolean firstHasStep;// 用来控制展示第一次换乘时的步行过程
	private boolean secondHasStep;// 用来控制展示第二次换乘时的步行过程

	/**
	 * Creates all five lists empty, so the add methods and list getters work on a fresh object.
	 * The two station fields stay null, and sum, transferTimes and state stay 0.
	 */
	public TransferInfo() {
		super();
		this.startLineStations = new ArrayList<LineStation>();
		this.midLineStations = new ArrayList<LineStation>();
		this.endLineStations = new ArrayList<LineStation>();
		this.firstTransitStations = new ArrayList<BusStation[]>();
		this.secondTransitStations = new ArrayList<BusStation[]>();
		this.firstHasStep = false;
		this.secondHasStep = false;
	}

	/**
	 * Appends to whichever list is current, so after setFirstTransitStations(null) this throws
	 * NullPointerException. The array reference is stored as given.
	 */
	public void addFirstTransitStation(BusStation[] stations) {
		this.firstTransitStations.add(stations);
	}

	/**
	 * Same as addFirstTransitStation, for the second route's candidate transfer station sets.
	 */
	public void addSecondTransitStation(BusStation[] stations) {
		this.secondTransitStations.add(stations);
	}

	public List<LineStation> getEndLineStations() {
		return endLineStations;
	}

	public BusStation getEndStation() {
		return endStation;
	}

	public List<BusStation[]> getFirstTransitStations() {
		return firstTransitStations;
	}

	public List<LineStation> getMidLineStations() {
		return midLineStations;
	}

	public List<BusStation[]> getSecondTransitStations() {
		return secondTransitStations;
	}

	public List<LineStation> getStartLineStations() {
		return startLineStations;
	}

	public BusStation getStartStation() {
		return startStation;
	}

	public int getState() {
		return state;
	}

	public int getSum() {
		return sum;
	}

	public int getTransferTimes() {
		return transferTimes;
	}

	public boolean isFirstHasStep() {
		return firstHasStep;
	}

	public boolean isSecondHasStep() {
		return secondHasStep;
	}

	public void setEndLineStations(List<LineStation> endLineStations) {
		this.endLineStations = endLineStations;
	}

	public void setEndStation(BusStation endStation) {
		this.endStation = endStation;
	}

	public void setFirstHasStep(boolean firstHasStep) {
		this.firstHasStep = firstHasStep;
	}

	/**
	 * Replaces the list outright, and later add calls append to the new one.
	 */
	public void setFirstTransitStations(List<BusStation[]> firstTransitStations) {
		this.firstTransitStations = firstTransitStations;
	}

	public void setMidLineStations(List<LineStation> midLineStations) {
		this.midLineStations = midLineStations;
	}

	public void setSecondHasStep(boolean secondHasStep) {
		this.secondHasStep = secondHasStep;
	}

	public void setSecondTransitStations(List<BusStation[]> secondTransitStations) {
		this.secondTransitStations = secondTransitStations;
	}

	public void setStartLineStations(List<LineStation> startLineStations) {
		this.startLineStations = startLineStations;
	}

	public void setStartStation(BusStation startStation) {
		this.startStation = startStation;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	public void setTransferTimes(int transferTimes) {
		this.transferTimes = transferTimes;
	}
}
