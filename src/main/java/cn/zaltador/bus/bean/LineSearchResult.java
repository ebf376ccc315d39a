package cn.zaltador.bus.bean;

import java.io.Serializable;

/** A line found by a search: its name, its number (shuZi, 0 if none) and, in a transfer, its stops. */
public class LineSearchResult implements Serializable {
	private String busw = "";
	private int shuZi;
	private String zhans = "";

	public LineSearchResult() {
	}

	public LineSearchResult(String busw, String zhans) {
		this.busw = busw;
		this.zhans = zhans;
		String digits = busw.replaceAll("\\D.*$", "");
		shuZi = digits.length() > 0 && digits.length() < 9 ? Integer.parseInt(digits) : 0;
	}

	public String getBusw() {
		return busw;
	}

	public int getShuZi() {
		return shuZi;
	}

	public String getZhans() {
		return zhans;
	}
}
