/*
 * Holds one ride in a planned route: its id, code and kind, its direction in busw and its stops in
 * zhans.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 乘车。 
 */
public class TransferLine implements Serializable {
	
	private String busw; // 方向
	private String code; // 代码
	private String id; // 路线ID
	private String kind; // 类型
	/**
	 * zhans holds all the stops in a single string, not a list, so callers must split it
	 * themselves.
	 */
	private String zhans; // 站点串
	
	public String getBusw() {
		return busw;
	}
	public String getCode() {
		return code;
	}
	public String getId() {
		return id;
	}
	public String getKind() {
		return kind;
	}
	public String getZhans() {
		return zhans;
	}
	public void setBusw(String busw) {
		this.busw = busw;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setKind(String kind) {
		this.kind = kind;
	}
	public void setZhans(String zhans) {
		this.zhans = zhans;
	}
	
}
