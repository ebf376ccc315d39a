package cn.zaltador.bus.bean;

import java.io.Serializable;

/**
 * A stop of a line: its name, direction (kind 1 outbound, 2 return, 3 single trip) and map
 * coordinates (x longitude, y latitude; 0 when unknown).
 */
public class BusStation implements Serializable {
	private String zhan = "";
	private int kind;
	private double xzhanbd;
	private double yzhanbd;

	public BusStation() {
	}

	public BusStation(String zhan, int kind, double xzhanbd, double yzhanbd) {
		this.zhan = zhan;
		this.kind = kind;
		this.xzhanbd = xzhanbd;
		this.yzhanbd = yzhanbd;
	}

	public String getZhan() {
		return zhan;
	}

	public int getKind() {
		return kind;
	}

	public double getXzhanbd() {
		return xzhanbd;
	}

	public double getYzhanbd() {
		return yzhanbd;
	}

	@Override
	public String toString() {
		return zhan;
	}
}
