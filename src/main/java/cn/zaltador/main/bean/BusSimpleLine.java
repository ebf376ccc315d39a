/*
 * Holds two strings, code and busw, with plain getters and setters and no logic.
 */
package cn.zaltador.main.bean;

public class BusSimpleLine {
	private String code;
	private String busw;

	public String getBusw() {
		return busw;
	}

	public void setBusw(String busw) {
		this.busw = busw;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
