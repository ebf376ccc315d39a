/*
 * Base line record with a code and a direction string. SimpleMTRLine extends it with a list of
 * stations.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 通用线路基本字段 
 */
public class SimpleLine implements Serializable {
	
	private String busw; // 线路方向
	private String code; // 线路代码
	
	public String getBusw() {
		return busw;
	}
	public String getCode() {
		return code;
	}
	public void setBusw(String busw) {
		this.busw = busw;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
}
