/*
 * Wraps the metro endpoints of ApiClient. Each query builds form parameters with the city code
 * first, posts them to a metro/... path and delivers the parsed data to the caller's
 * ResultCallback. Two endpoints let ApiClient map the data straight to a bean through a
 * TypeReference. The other two ask for a plain JSONObject and let a Converter build the bean, so a
 * parse exception becomes an error. Callers get back a SearchRequest they can cancel.
 */
package cn.zaltador.main;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.SearchRequest;
import cn.zaltador.main.api.bean.MTRStationExitInfos;
import cn.zaltador.main.api.bean.MTRStationLineXs;
import cn.zaltador.main.bean.TrainStation;
import cn.zaltador.main.bean.TrainTransfer;

/**
 * 地铁的在线接口，与 ApiClient 同一接口地址（doapi 为 metro/...）
 */
public class MetroApi {

	/**
	 * Created eagerly; the class keeps no per-request state, so one instance serves every caller.
	 */
	private static final MetroApi INSTANCE = new MetroApi();

	public static MetroApi getInstance() {
		return INSTANCE;
	}

	/**
	 * pairs must hold keys and values in turn, so its length must be even. For example,
	 * params("beijing", "start", "A", "end", "B") gives ecity=beijing, start=A, end=B.
	 */
	private static RequestParams params(String eCity, String... pairs) {
		RequestParams params = new RequestParams("ecity", eCity);
		for (int i = 0; i < pairs.length; i += 2) params.put(pairs[i], pairs[i + 1]);
		return params;
	}

	/** 把 data 先取成 JSON，再由 convert 变成回调要的类型 */
	private abstract static class Converter<T> extends ResultCallback<JSONObject> {
		final ResultCallback<T> callback;

		Converter(ResultCallback<T> callback) {
			this.callback = callback;
		}

		abstract T convert(JSONObject json);

		@Override
		public void onStart() {
			callback.onStart();
		}

		@Override
		public void onSuccess(JSONObject result) {
			T value;
			try {
				// A RuntimeException from convert, such as a NullPointerException from a missing
				// field, is reported as the error "数据错误", and the caller's onSuccess is skipped.
				value = convert(result);
			} catch (RuntimeException e) {
				callback.onError("数据错误");
				return;
			}
			callback.onSuccess(value);
		}

		@Override
		public void onError(String errMsg) {
			callback.onError(errMsg);
		}

		@Override
		public void onCancel() {
			callback.onCancel();
		}

		@Override
		public void onFinish() {
			callback.onFinish();
		}
	}

	/**
	 * One shared type token for the two endpoints whose data is converted by hand.
	 */
	private static final TypeReference<JSONObject> JSON_OBJECT = new TypeReference<JSONObject>() {
	};

	/** 站点经过的各线路与首末班车，按站点编码 */
	public SearchRequest queryStationByCode(String eCity, String code, ResultCallback<MTRStationLineXs> callback) {
		return ApiClient.getInstance().post("metro/station/lines", params(eCity, "code", code), JSON_OBJECT,
				new Converter<MTRStationLineXs>(callback) {
					@Override
					MTRStationLineXs convert(JSONObject json) {
						MTRStationLineXs lines = new MTRStationLineXs();
						lines.parseMTRLineXs(json);
						return lines;
					}
				});
	}

	/** 站点与它的出口，按站名 */
	public SearchRequest queryStationByName(String eCity, String name, ResultCallback<MTRStationExitInfos> callback) {
		return ApiClient.getInstance().post("metro/station/exits", params(eCity, "zhan", name),
				new TypeReference<MTRStationExitInfos>() {
				}, callback);
	}

	/**
	 * 换乘方案：data 为 {startcode, startxy, endcode, endxy, price, p2p: [方案...]}，
	 * 每个方案是一段乘车或 {num, add: [各段乘车]}
	 */
	public SearchRequest queryTransfer(String eCity, String start, String end, ResultCallback<List<TrainTransfer>> callback) {
		return ApiClient.getInstance().post("metro/transfer", params(eCity, "start", start, "end", end), JSON_OBJECT,
				new Converter<List<TrainTransfer>>(callback) {
					@Override
					List<TrainTransfer> convert(JSONObject json) {
						// The start and end stations are both read from the same top-level object.
						// Every plan then shares these two objects and the single price.
						TrainStation startStation = new TrainStation();
						startStation.parseStartJSON(json);
						TrainStation endStation = new TrainStation();
						endStation.parseEndJSON(json);
						float price = json.getFloatValue("price");
						List<TrainTransfer> transfers = new ArrayList<TrainTransfer>();
						// When "p2p" is absent, fastjson returns null and plans.size() throws.
						// Converter then reports this as a data error.
						JSONArray plans = json.getJSONArray("p2p");
						for (int i = 0; i < plans.size(); i++) {
							TrainTransfer transfer = new TrainTransfer();
							transfer.parseJSON(price, startStation, endStation, plans.getJSONObject(i));
							transfers.add(transfer);
						}
						return transfers;
					}
				});
	}

	/** 城市所有站名，按拼音首字母分组（字母有序） */
	public SearchRequest requestStationNames(String eCity, ResultCallback<LinkedHashMap<String, List<String>>> callback) {
		// LinkedHashMap keeps the groups in the order the server sends them, so the letter order
		// is kept.
		return ApiClient.getInstance().post("metro/station/names", params(eCity),
				new TypeReference<LinkedHashMap<String, List<String>>>() {
				}, callback);
	}
}
