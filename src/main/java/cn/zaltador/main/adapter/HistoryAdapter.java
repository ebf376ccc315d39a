/*
 * Shows history rows through SearchAdapter. Its static helpers keep one list per city and per kind
 * as a JSON array in the "search_history" preferences. save loads the list, drops entries equal to
 * the new item, puts the item first and trims the list to MAX.
 */
package cn.zaltador.main.adapter;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import cn.zaltador.main.App;

/**
 * 搜索历史（线路名或站点），一行一条，样子同搜索结果。历史按种类（line / station / transfer）存在
 * "search_history" 设置里，最近的在前，最多 20 条。
 */
public class HistoryAdapter extends SearchAdapter<Object> {

	private static final int MAX = 20;

	public HistoryAdapter(Context context, List<Object> data) {
		super(context, data);
	}

	/**
	 * Kind "line" in city "beijing" gives "line_beijing", so each city has its own lists.
	 */
	private static String key(String kind) {
		return kind + "_" + App.cityEnName;
	}

	/** 当前城市的某种历史 */
	public static <T> List<T> load(Context context, String kind, Class<T> type) {
		String json = context.getSharedPreferences("search_history", Context.MODE_PRIVATE).getString(key(kind), null);
		return json == null ? new ArrayList<T>() : JSON.parseArray(json, type);
	}

	/** 记下一条（已有的移到最前） */
	public static <T> void save(Context context, String kind, T item, Class<T> type) {
		List<T> list = load(context, kind, type);
		String json = JSON.toJSONString(item);
		// Items are compared by their JSON text, so two objects with the same fields count as one.
		// Walking backwards keeps the remaining indices valid while removing.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (JSON.toJSONString(list.get(i)).equals(json)) list.remove(i);
		}
		list.add(0, item);
		while (list.size() > MAX) list.remove(list.size() - 1);
		context.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit()
				.putString(key(kind), JSON.toJSONString(list)).apply();
	}

	public static void clear(Context context, String kind) {
		context.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().remove(key(kind)).apply();
	}
}
