/*
 * Adds a list of MTR stations to SimpleLine. The list is filled either by parseJSONData from a
 * JSON array string or directly through the setter.
 */
package cn.zaltador.main.api.bean;

import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * 港铁线路基本字段 
 */
public class SimpleMTRLine extends SimpleLine {

	private List<SimpleMTRStation> simpleMTRStationList;

	public List<SimpleMTRStation> getSimpleMTRStationList() {
		return simpleMTRStationList;
	}
	
	/**
	 * 简单解析对应API返回字符串为对应数据列表。
	 * 
	 * @param result 对应API返回字符串
	 */
	public void parseJSONData(String result) {
		// The parsed list replaces the previous one outright, and nothing is merged.
		simpleMTRStationList = JSONArray.parseArray(result, SimpleMTRStation.class);
	}
	public void setSimpleMTRStationList(List<SimpleMTRStation> simpleMTRStationList) {
		this.simpleMTRStationList = simpleMTRStationList;
	}
	
}
