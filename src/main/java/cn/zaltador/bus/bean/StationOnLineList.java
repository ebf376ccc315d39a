/*
 * Pairs a list of StationSearchResult items with an error message, the same shape as PlaceList.
 * The constructor starts with an empty ArrayList and an empty message, so results can be added to
 * a fresh instance directly.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationOnLineList implements Serializable{
	public List<StationSearchResult> data;
	public String error_message;
	public StationOnLineList() {
		data = new ArrayList<StationSearchResult>();
		error_message = "";
	}
	
	public List<StationSearchResult> getData() {
		return data;
	}
	public String getError_message() {
		return error_message;
	}
	public void setData(List<StationSearchResult> data) {
		this.data = data;
	}
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
	
}
