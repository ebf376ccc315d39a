/*
 * Holds the waiting information for one line at one station: the names, the direction, a vehicle
 * count and the arrival times, as in the sample. count stays a string, and all fields are null
 * until set.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.List;

/**
 * <pre>
<data> <linename>凤霞专线010路</linename> <linedirection></linedirection> <stationname>协和医院</stationname> <count>3</count> 
    <time1>18:41</time1> <time2>18:42</time2> <time3>19:37</time3>
</data>
 * </pre>
 */
public class WaitForCarResult implements Serializable{
	
	private List<String[]> arriveTime;// 到站时间
	private String count;// 车辆个数
	private String lineDirection;// 线路方向
	private String lineName;// 线路名称
	private String stationName;// 站点名称

	/**
	 * Returns a raw List, so element types are not checked at compile time, although the field is
	 * declared to hold String[] elements.
	 */
	public List getArriveTime() {
		return arriveTime;
	}

	public String getCount() {
		return count;
	}

	public String getLineDirection() {
		return lineDirection;
	}

	public String getLineName() {
		return lineName;
	}

	public String getStationName() {
		return stationName;
	}

	/**
	 * Accepts any List without a compile-time check. Only String[] elements match the field's
	 * declared type, and any other element type fails a later cast to String[] with
	 * ClassCastException.
	 */
	public void setArriveTime(List arriveTime) {
		this.arriveTime = arriveTime;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setLineDirection(String lineDirection) {
		this.lineDirection = lineDirection;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}




}
