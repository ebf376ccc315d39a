/*
 * Holds one point of an online transfer scheme: a type code, a name and x/y coordinates as
 * strings. getX and getY rescale an integer-form coordinate by dividing it by 100000 and storing
 * the result back, as StationSearchResult does, so "11928541" becomes "119.28541".
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;

public class TransferOnLineStation implements Serializable{
	private String tp;// 点类型
	private String x;
	private String y;
	private String zhan;

	public TransferOnLineStation() {
		super();
	}

	public String getTp() {
		return tp;
	}

	/**
	 * A null or dotted value is returned as it is. A dotless non-numeric string throws
	 * NumberFormatException.
	 */
	public String getX() {
		if(x!=null&&!x.contains(".")){
			double d=Double.valueOf(x);
			d/=100000;
			x=String.valueOf(d);
		}
		return x;
	}

	public String getY() {
		if(y!=null&&!y.contains(".")){
			double d=Double.valueOf(y);
			d/=100000;
			y=String.valueOf(d);
		}
		return y;
	}

	public String getZhan() {
		return zhan;
	}

	public void setTp(String tp) {
		this.tp = tp;
	}


	public void setX(String x) {
		this.x = x;
	}

	public void setY(String y) {
		this.y = y;
	}

	public void setZhan(String zhan) {
		this.zhan = zhan;
	}

}
