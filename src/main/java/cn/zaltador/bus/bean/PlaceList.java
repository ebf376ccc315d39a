/*
 * Pairs a list of Place results with an error message. The constructor sets an empty ArrayList and
 * an empty string, so a fresh instance holds no nulls until a setter stores one.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaceList implements Serializable{
	public List<Place> data;
	public String error_message;
	public PlaceList() {
		data = new ArrayList<Place>();
		error_message = "";
	}
	
	public List<Place> getData() {
		return data;
	}
	public String getError_message() {
		return error_message;
	}
	public void setData(List<Place> data) {
		this.data = data;
	}
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
	
}
