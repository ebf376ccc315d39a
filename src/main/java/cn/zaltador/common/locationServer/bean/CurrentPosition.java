/*
 * Holds a located place with its names, its coordinates and the time it was recorded, and judges
 * whether that position is still usable. Every field starts empty or zero, so a new instance
 * reports unavailable until the time and coordinates are set.
 */
package cn.zaltador.common.locationServer.bean;

import java.io.Serializable;

public class CurrentPosition implements Serializable{
	
	private String name = "";
	private String city = "";
	private String enCity = "";
	private double lon = 0;
	private double lat = 0;
	private long currentTime = 0;
	private int AVAILABLE_TIME = 15;
	
	public String getCity() {
		return this.city;
	}
	
	public long getCurrentTime() {
		return this.currentTime;
	}

	public String getEnCity() {
		return this.enCity;
	}
	
	public double getLat() {
		return this.lat;
	}
	
	public double getLon() {
		return this.lon;
	}
	
	public String getName() {
		return this.name;
	}
	
	public boolean isAvailable() {
		boolean status = false;
		// Counts whole minutes since the recorded millisecond time, truncating any remainder. A
		// fix taken 15 min 59 s ago gives 15 and passes the limit of 15, while one taken 16
		// minutes ago fails. A zero on either coordinate also fails the check.
		int	time = (int)((System.currentTimeMillis() - this.currentTime)/(60*1000));
		if( currentTime != 0
			&& time <= AVAILABLE_TIME
			&& lat != 0
			&& lon != 0) {
			status = true;
		}
		
		return status;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	public void setCurrentTime(long currentTime) {
		this.currentTime = currentTime;
	}
	
	public void setEnCity(String enCity) {
		this.enCity = enCity;
	}
	
	public void setLat(double lat) {
		this.lat = lat;
	}
	
	public void setLon(double lon) {
		this.lon = lon;
	}
	
	public void setName(String name) {
		this.name = name;
	}

}
