/*
 * Binds Java to native methods in the TQ library, which the static initializer loads when the
 * class is first initialized, so every native method resolves against it. The Application given to
 * the constructor is kept in a public field.
 */
package cn.telrinex.lib;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;

public class TQJni {

	public Application app = null;

	public TQJni(Application application) {
		app = application;
	}

	public native boolean init(String pathStr);

	public native ArrayList<String> getLineByCategory(int categoryId);

	public native HashMap<Integer, String> getLineCategory();

	public native SearchStation getStationLocation(String stationName);

	public native ArrayList<SearchStation> getStationsOfZhan(int zhanId);

	public native int getVersionCode();

	public native String getVersionName();

	public native ArrayList<NearStation> getNearZhan(double myloation_x, double myloation_y, int range);

	public native ArrayList<NearStation> getNearStation(double myloation_x, double myloation_y, int range);

	public native ArrayList<String> searchLine(String lineName);

	public native ArrayList<SearchStation> searchStation(String stationName);

	public native ArrayList<SearchStation> searchZhan(String zhanName);

	public native String transfer(String from, String to);

	static {
		// Runs once, before any instance exists; if the library cannot be found, loadLibrary
		// throws UnsatisfiedLinkError and the class fails to initialize.
		System.loadLibrary("TQ");
	}
}
