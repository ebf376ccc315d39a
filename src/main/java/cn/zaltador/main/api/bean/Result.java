/*
 * Carries the common fields of an API reply: an error code and message, plus data and list
 * payloads. All four are held as plain strings.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 返回信息的基本字段 
 */
public class Result implements Serializable {
	
	private String data;
	/**
	 * error_code is a String, so callers must compare it as text and not as a number.
	 */
	private String error_code;
	private String error_message;
	private String list;
	
	public String getData() {
		return data;
	}
	public String getError_code() {
		return error_code;
	}
	public String getError_message() {
		return error_message;
	}
	public String getList() {
		return list;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setError_code(String error_code) {
		this.error_code = error_code;
	}
	public void setError_message(String error_message) {
		this.error_message = error_message;
	}
	public void setList(String list) {
		this.list = list;
	}
	
}
