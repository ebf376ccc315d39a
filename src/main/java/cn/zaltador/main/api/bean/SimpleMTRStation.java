/*
 * Holds one MTR station as seen on a line: its code and name, plus the id and name of the line.
 * Every field is a String and starts null until set.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;

/**
 * 港铁站点基本字段 
 */
public class SimpleMTRStation implements Serializable {
	
	private String code; // 港铁站点代码
	private String lineId; // 线路ID
	private String zhan; // 站点名称
	private String pName; // 对应线路名称
	
	public String getCode() {
		return code;
	}
	public String getLineId() {
		return lineId;
	}
	public String getZhan() {
		return zhan;
	}
	public String getpName() {
		return pName;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setLineId(String lineId) {
		this.lineId = lineId;
	}
	public void setZhan(String zhan) {
		this.zhan = zhan;
	}
	public void setpName(String pName) {
		this.pName = pName;
	}
	
}
