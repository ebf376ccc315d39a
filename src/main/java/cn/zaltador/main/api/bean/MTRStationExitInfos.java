/*
 * Pairs one station, as an MTRStation, with the list of its exits. Both start null until set, so
 * readers must check before use.
 */
package cn.zaltador.main.api.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 港铁站点出口信息 
 */
public class MTRStationExitInfos implements Serializable {
	
	private List<MTRExitInfo> exit;
	private MTRStation zhan;
	
	public List<MTRExitInfo> getExit() {
		return exit;
	}
	public MTRStation getZhan() {
		return zhan;
	}
	public void setExit(List<MTRExitInfo> exit) {
		this.exit = exit;
	}
	public void setZhan(MTRStation zhan) {
		this.zhan = zhan;
	}
	
}
