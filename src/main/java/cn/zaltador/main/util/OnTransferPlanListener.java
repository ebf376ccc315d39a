package cn.zaltador.main.util;

import java.util.ArrayList;
import java.util.HashMap;

import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.bean.TrainTransfer;

/**
 * 离线地铁换乘查询（TransferPlanThread）的进度，都在主线程。没有通路时 transfers 为 null。
 */
public interface OnTransferPlanListener {

	void onStartQuery();

	/**
	 * @param userPlanStations 最快方案经过的站
	 * @param transfers "FASTER" 用时最短、"LESS" 换乘最少的方案
	 */
	void onFinishQuery(ArrayList<TrainStation> userPlanStations, HashMap<String, ArrayList<TrainTransfer>> transfers);

	void onErrorQuery(String errorMessage);

	void onStopQuery();
}
