/*
 * Serializable record that groups the lines of a plan, its transfer lines and its transfer
 * stations as three lists, with no logic beyond plain access.
 */
package cn.zaltador.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TempPlanRecord implements Serializable {

	private static final long serialVersionUID = 8576127525990369303L;

	/*
	 * Here should record the transfer stations and all line info.
	 */
	private ArrayList<TrainLine> mixLinesSet;
	private ArrayList<TrainLine> transferLines;
	private ArrayList<TrainStation> transferStations;

	/**
	 * All lists start empty, so getters return non-null lists until a setter is passed null. The
	 * getters hand out the live lists, so callers can add to them directly.
	 */
	public TempPlanRecord() {
		mixLinesSet = new ArrayList<TrainLine>();
		transferLines = new ArrayList<TrainLine>();
		transferStations = new ArrayList<TrainStation>();
	}

	public ArrayList<TrainLine> getMixLinesSet() {
		return mixLinesSet;
	}

	public ArrayList<TrainLine> getTransferLines() {
		return transferLines;
	}

	public ArrayList<TrainStation> getTransferStations() {
		return transferStations;
	}

	public void setMixLinesSet(ArrayList<TrainLine> mixLinesSet) {
		this.mixLinesSet = mixLinesSet;
	}

	public void setTransferLines(ArrayList<TrainLine> transferLines) {
		this.transferLines = transferLines;
	}

	public void setTransferStations(ArrayList<TrainStation> transferStations) {
		this.transferStations = transferStations;
	}

}
