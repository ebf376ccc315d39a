package cn.zaltador.bus.bean;

import java.io.Serializable;

/**
 * A line: its name (busw), fare (piao), first and last departure ("06:00|22:00", shijian), data
 * date (zxdate, yyyyMMddhhmmss), company (gjgs) and note.
 */
public class BusLine implements Serializable {
	private String busw = "";
	private String piao = "";
	private String shijian = "";
	private String zxdate = "";
	private String gjgs = "";
	private String note = "";

	public BusLine() {
	}

	public BusLine(String busw, String piao, String shijian, String zxdate, String gjgs, String note) {
		this.busw = busw;
		this.piao = piao;
		this.shijian = shijian;
		this.zxdate = zxdate;
		this.gjgs = gjgs;
		this.note = note;
	}

	public String getBusw() {
		return busw;
	}

	public String getPiao() {
		return piao;
	}

	public String getShijian() {
		return shijian;
	}

	public String getZxdate() {
		return zxdate;
	}

	public String getGjgs() {
		return gjgs;
	}

	public String getNote() {
		return note;
	}
}
