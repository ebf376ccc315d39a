/*
 * Pairs a list of integer times with one wait value. Both are public fields that also have getters
 * and setters. The constructor starts time as an empty ArrayList, and wait defaults to 0.
 */
package cn.zaltador.bus.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WaitForCarTimeAndCountResult implements Serializable {

	public List<Integer> time;
	public int wait;

	public WaitForCarTimeAndCountResult() {
		time = new ArrayList<Integer>();
	}

	public List<Integer> getTime() {
		return time;
	}

	public int getWait() {
		return wait;
	}

	public void setTime(List<Integer> time) {
		this.time = time;
	}

	public void setWait(int wait) {
		this.wait = wait;
	}

}
