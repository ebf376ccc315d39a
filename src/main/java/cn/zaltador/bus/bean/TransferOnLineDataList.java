/*
 * Wraps a list of TransferOnLineData with an error message and a line count, both kept as strings.
 * The constructor sets error_message to "-1" and lnum to "0", and data stays null until setData.
 * Here lnum is a String, while TransferOnLineData holds it as an int.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.List;

public class TransferOnLineDataList implements Serializable{
	private List<TransferOnLineData> data;
    private String  error_message;
    private String lnum;
    public TransferOnLineDataList(){
    	this.error_message = "-1";
    	this.lnum = "0";
    }
	public List<TransferOnLineData> getData() {
		return data;
	}
	public String getError_message() {
		return error_message;
	}
	public String getLnum() {
		return lnum;
	}
	public void setData(List<TransferOnLineData> data) {
		this.data = data;
	}
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
	public void setLnum(String lnum) {
		this.lnum = lnum;
	}
}
