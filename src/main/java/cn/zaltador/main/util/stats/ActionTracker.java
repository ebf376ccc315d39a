/*
 * Every method here has an empty body, so tracking calls record nothing; getInstance returns one
 * shared instance for the instance method record.
 */
package cn.zaltador.main.util.stats;

/**
 * 地铁页面的行为统计。统计服务不在此版本中，调用什么也不记。
 */
public final class ActionTracker {

	private static final ActionTracker INSTANCE = new ActionTracker();

	private ActionTracker() {
	}

	public static ActionTracker getInstance() {
		return INSTANCE;
	}

	public static void track() {
	}

	public static void trackSearch() {
	}

	/** 记下查询过的城市 */
	public void record(String city, String eCity) {
	}
}
