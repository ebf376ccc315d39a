/*
 * Serializable holder for a located place's names, city, coordinates and the time it was fixed,
 * which isAvailable treats as fresh only within a short window.
 */
package cn.zaltador.main.map;

import java.io.Serializable;

public class CurrentPosition implements Serializable {

	private String name = "";
	private String simpleName = "";
	private String city = "";
	private String enCity = "";
	private double lon = 0;
	private double lat = 0;
	private long currentTime = 0;
	/**
	 * Freshness window in minutes used by isAvailable.
	 */
	private int AVAILABLE_TIME = 3;
	
	public String getCity() {
		return city;
	}
	public long getCurrentTime() {
		return currentTime;
	}
	public String getEnCity() {
		return enCity;
	}
	

	public double getLat() {
		return lat;
	}
	public double getLon() {
		return lon;
	}
	
	
	public String getName() {
		return name;
	}
	
	public String getSimpleName() {
		return simpleName;
	}
	
	public boolean isAvailable(){
		
		// Elapsed minutes, truncated: 200000 ms gives 3 and still passes, while 240000 ms gives 4
		// and fails; a zero time, or a zero lat or lon, counts as no fix.
		int t = (int)((System.currentTimeMillis() - currentTime) / (1000 * 60));
		if (currentTime != 0 && t <=  AVAILABLE_TIME && lat != 0 && lon != 0){
			
			return true;
			
		}else{
			return false;
		}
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

	public void setSimpleName(String simpleName) {
		this.simpleName = simpleName;
	}
	
	
	
	

}
