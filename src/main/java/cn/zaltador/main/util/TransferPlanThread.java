/*
 * Plans a metro trip between two station names on a background thread. run loads every line and
 * its stations from the current city's metro database while holding the database's lock. It then
 * runs plan twice with different transfer costs and posts start, error, finish or stop callbacks
 * to the main looper. plan builds a graph over (line, station) nodes and runs Dijkstra on it, and
 * toTransfer splits the node path into one ride per line. cancel only sets a flag that the search
 * loop and the final callback check.
 */
package cn.zaltador.main.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

import cn.zaltador.main.bean.SubPlan;
import cn.zaltador.main.bean.TrainLine;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.bean.TrainTransfer;
import cn.zaltador.main.db.MetroDatabase;

/**
 * 离线查地铁换乘：在当前地铁城市的离线数据库上找起点站到终点站的路线。相邻两站算 1，换乘在
 * "FASTER" 方案里算 3 站，在 "LESS" 方案里算 100 站（先少换乘，再少坐站）。结果交给监听（主线程）。
 */
public class TransferPlanThread extends Thread {

	/**
	 * With cost 3, one transfer weighs as much as three stops. A route with one transfer and 5
	 * stops costs 3 + 5 = 8, so it beats a direct ride of 9 stops.
	 */
	private static final int FAST_TRANSFER_COST = 3;
	/**
	 * With cost 100, a route with fewer transfers wins unless it is over 100 stops longer, which
	 * gives the fewest-transfers plan.
	 */
	private static final int LESS_TRANSFER_COST = 100;

	private final String start;
	private final String end;
	/**
	 * Callbacks always go to the main looper, whichever thread runs this.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnTransferPlanListener listener;
	/**
	 * volatile so that a cancel from the main thread is seen by the worker thread.
	 */
	private volatile boolean cancelled;

	public TransferPlanThread(Context context, String start, String end) {
		this.start = start;
		this.end = end;
	}

	public void setListener(OnTransferPlanListener listener) {
		this.listener = listener;
	}

	/** 不再要结果：查询结束时只报告 onStopQuery */
	public void cancel() {
		cancelled = true;
	}

	/**
	 * With no listener set, nothing is posted, so setListener has to be called before start.
	 */
	private void post(Runnable r) {
		if (listener != null) handler.post(r);
	}

	@Override
	public void run() {
		post(new Runnable() {
			@Override
			public void run() {
				listener.onStartQuery();
			}
		});
		final List<TrainLine> lines;
		final List<ArrayList<TrainStation>> stations = new ArrayList<ArrayList<TrainStation>>();
		MetroDatabase db = MetroDatabase.getInstance();
		// MetroUpdater takes the same lock when it replaces the database file, so the file cannot
		// be swapped while lines and stations are read.
		synchronized (db) {
			if (!db.open(AppSettings.getInstance().getCurrentCity())) {
				post(new Runnable() {
					@Override
					public void run() {
						listener.onErrorQuery("没有当前城市离线数据库");
					}
				});
				return;
			}
			lines = MetroDatabase.getAllLines();
			for (TrainLine line : lines) stations.add(MetroDatabase.getStationsByLine(line.getLineId()));
			// Closed inside the lock; planning below works only on the loaded lists.
			db.close();
		}
		// Both plans search the same graph, so one finds a route exactly when the other does,
		// unless the query is cancelled, and a cancelled query reports only a stop.
		final TrainTransfer faster = plan(lines, stations, FAST_TRANSFER_COST);
		final TrainTransfer less = plan(lines, stations, LESS_TRANSFER_COST);
		post(new Runnable() {
			@Override
			public void run() {
				// A cancelled query reports only onStopQuery, even if both plans finished.
				if (cancelled) {
					listener.onStopQuery();
				} else if (faster == null) {
					listener.onFinishQuery(null, null);
				} else {
					HashMap<String, ArrayList<TrainTransfer>> transfers = new HashMap<String, ArrayList<TrainTransfer>>();
					transfers.put("FASTER", new ArrayList<TrainTransfer>(Arrays.asList(faster)));
					transfers.put("LESS", new ArrayList<TrainTransfer>(Arrays.asList(less)));
					ArrayList<TrainStation> path = new ArrayList<TrainStation>();
					// Adds each ride's start and via stations, plus the last ride's end; the other
					// ride ends are left out, so each transfer station appears once, as the next
					// ride's start.
					for (SubPlan sub : faster.getSubPlanSet()) {
						path.add(sub.getStartStation());
						path.addAll(sub.getViaStations());
					}
					// When start and end are the same name, the path has one node and no rides,
					// and the station list stays empty.
					if (faster.getSubPlanSet().size() > 0) path.add(faster.getSubPlanSet().get(faster.getSubPlanSet().size() - 1).getEndStation());
					listener.onFinishQuery(path, transfers);
				}
			}
		});
	}

	/**
	 * 最短路（Dijkstra）：结点是某线路上的某站（线路序号 * 10000 + 站序号），
	 * 沿线相邻两站相连，同名站在不同线路间以换乘相连
	 */
	final TrainTransfer plan(List<TrainLine> lines, List<ArrayList<TrainStation>> stations, int transferCost) {
		// Collects every node for each station name; a name served by three lines gets three
		// nodes, which are joined by transfer edges.
		HashMap<String, List<Integer>> byName = new HashMap<String, List<Integer>>();
		for (int l = 0; l < stations.size(); l++) {
			for (int s = 0; s < stations.get(l).size(); s++) {
				String name = stations.get(l).get(s).getcName();
				if (!byName.containsKey(name)) byName.put(name, new ArrayList<Integer>());
				byName.get(name).add(l * 10000 + s);
			}
		}
		// An unknown start or end name means there is no route.
		if (!byName.containsKey(start) || !byName.containsKey(end)) return null;
		HashMap<Integer, Integer> dist = new HashMap<Integer, Integer>();
		HashMap<Integer, Integer> prev = new HashMap<Integer, Integer>();
		// Queue entries are {distance, node}, ordered by distance.
		PriorityQueue<int[]> queue = new PriorityQueue<int[]>(11, (a, b) -> a[0] - b[0]);
		// Every node of the start name begins at distance 0, so the trip can start on any line
		// through that station without paying a transfer.
		for (int node : byName.get(start)) {
			dist.put(node, 0);
			queue.add(new int[] { 0, node });
		}
		int found = -1;
		while (!queue.isEmpty() && !cancelled) {
			int[] head = queue.poll();
			int node = head[1], l = node / 10000, s = node % 10000;
			// Skips stale entries left in the queue after a shorter distance to that node was
			// found.
			if (head[0] > dist.get(node)) continue;
			String name = stations.get(l).get(s).getcName();
			// Costs are never negative, so the first end-name node taken off the queue has the
			// lowest total cost.
			if (name.equals(end)) {
				found = node;
				break;
			}
			List<int[]> next = new ArrayList<int[]>();
			// Neighbors are the previous and next stations on the same line at cost 1, plus
			// same-named nodes on other lines at transferCost.
			if (s > 0) next.add(new int[] { 1, node - 1 });
			if (s < stations.get(l).size() - 1) next.add(new int[] { 1, node + 1 });
			for (int other : byName.get(name)) {
				if (other != node) next.add(new int[] { transferCost, other });
			}
			for (int[] n : next) {
				int d = head[0] + n[0];
				// prev records which node the best distance came from, so the path can be rebuilt.
				if (!dist.containsKey(n[1]) || d < dist.get(n[1])) {
					dist.put(n[1], d);
					prev.put(n[1], node);
					queue.add(new int[] { d, n[1] });
				}
			}
		}
		// The queue ran empty because the end is unreachable, or the search was cancelled.
		if (found < 0) return null;
		List<Integer> path = new ArrayList<Integer>();
		// Walks prev back from the end node; start nodes have no prev entry, which ends the loop.
		// Inserting at index 0 puts the path in travel order.
		for (Integer n = found; n != null; n = prev.get(n)) path.add(0, n);
		return toTransfer(lines, stations, path);
	}

	/** 把路线按线路切成各段乘车 */
	private static TrainTransfer toTransfer(List<TrainLine> lines, List<ArrayList<TrainStation>> stations, List<Integer> path) {
		ArrayList<SubPlan> subPlans = new ArrayList<SubPlan>();
		int total = 0;
		int i = 0;
		// 起点换乘（同站不同线）不算一段
		while (i + 1 < path.size() && path.get(i) / 10000 != path.get(i + 1) / 10000) i++;
		while (i + 1 < path.size()) {
			int line = path.get(i) / 10000;
			int j = i;
			while (j + 1 < path.size() && path.get(j + 1) / 10000 == line) j++;
			ArrayList<TrainStation> lineStations = stations.get(line);
			SubPlan sub = new SubPlan();
			sub.setLine(lines.get(line));
			sub.setStartStation(lineStations.get(path.get(i) % 10000));
			sub.setEndStation(lineStations.get(path.get(j) % 10000));
			ArrayList<TrainStation> via = new ArrayList<TrainStation>();
			for (int k = i + 1; k < j; k++) via.add(lineStations.get(path.get(k) % 10000));
			sub.setViaStations(via);
			// The direction comes from whether the station index grows; its label is the terminal
			// station at that end of the line.
			boolean forward = path.get(j) % 10000 > path.get(i) % 10000;
			sub.setDirection(lineStations.get(forward ? lineStations.size() - 1 : 0).getcName());
			subPlans.add(sub);
			// Counts the stops ridden in this segment, which are the via stations plus the end;
			// start A, via B and C, end D gives 3.
			total += via.size() + 1;
			// Moves past the transfer, so the next ride starts at the first node on the next line.
			i = j + 1;
		}
		TrainTransfer transfer = new TrainTransfer();
		transfer.setSubPlanSet(subPlans);
		transfer.setTotalStation(total);
		// Two rides mean one transfer.
		transfer.setTransferTimes(subPlans.size() - 1);
		// Estimated time grows with the stop count; 10 stops give round(23.0) = 23.
		transfer.setTotalTime((int) Math.round(2.3 * total));
		return transfer;
	}
}
