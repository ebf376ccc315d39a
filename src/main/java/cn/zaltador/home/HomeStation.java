package cn.zaltador.home;

import java.io.Serializable;

/** A place the user goes home to: its stop name, city and position. */
public class HomeStation implements Serializable {
	private String station = "";
	private String city = "";
	private double lat;
	private double lon;

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}
}
