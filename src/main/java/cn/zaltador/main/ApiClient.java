/*
 * Sends each legacy API call as a form POST through one shared AsyncHttpClient. The public methods
 * build their parameters and a TypeReference for the expected value, then hand them to post. post
 * names the call, wraps the pending request in a SearchRequest and turns the JSON reply into one
 * callback outcome. Line, station and transfer calls other than getAllLines take the city from
 * App.cityEnName. The favourite calls, getUserInfo, getCityDbUpdate, submitCorrection and
 * reportStatus read the session id from AccountInfo.
 */
package cn.zaltador.main;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import cn.zaltador.main.api.ResultCallback;
import cn.zaltador.main.api.SearchRequest;
import cn.zaltador.main.api.bean.ApkUpdate;
import cn.zaltador.main.api.bean.BusLine;
import cn.zaltador.main.api.bean.BusStation;
import cn.zaltador.main.api.bean.DbUpdate;
import cn.zaltador.main.api.bean.Fav;
import cn.zaltador.main.api.bean.LineCorrection;
import cn.zaltador.main.api.bean.NearStation;
import cn.zaltador.main.api.bean.Result;
import cn.zaltador.main.api.bean.SearchStation;
import cn.zaltador.main.api.bean.SimpleLine;
import cn.zaltador.main.api.bean.Station;
import cn.zaltador.main.api.bean.TransferResult;
import cn.zaltador.main.api.bean.UserInfo;
import cn.zaltador.main.account.AccountInfo;
import cn.zaltador.main.bean.CityInfo;
import cn.zaltador.main.common.net.AppApiManager;

import cz.msebera.android.httpclient.Header;

/**
 * 旧版的公交、收藏与账户接口。每个请求 POST 到接口地址，doapi 参数是接口名；返回 {data, list, error_code,
 * error_message}（Result），error_code 非空非 0 时出错，否则 data（没有时 list）按调用者要的类型解析。
 */
public class ApiClient {

	static final String API_URL = "http://api.busgo.example/gc/index2.php";
	private static ApiClient instance;
	/**
	 * Shared by all calls, since the instance is a singleton.
	 */
	private final AsyncHttpClient client = new AsyncHttpClient();

	public static synchronized ApiClient getInstance() {
		if (instance == null) instance = new ApiClient();
		return instance;
	}

	/**
	 * Takes alternating keys and values: each key must be a String at an even index, and each
	 * value becomes text through String.valueOf. So params("id", 7, "place", 1) sends id=7 and
	 * place=1, and a null value is sent as the text "null". An odd number of arguments throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static RequestParams params(Object... pairs) {
		RequestParams params = new RequestParams();
		for (int i = 0; i < pairs.length; i += 2) {
			params.put((String) pairs[i], String.valueOf(pairs[i + 1]));
		}
		return params;
	}

	<T> SearchRequest post(String doapi, RequestParams params, final TypeReference<T> type,
			final ResultCallback<T> callback) {
		// This writes into the caller's params object, so a reused params instance carries the
		// doapi of its last use.
		params.put("doapi", doapi);
		callback.onStart();
		// The returned SearchRequest wraps the pending request, so the caller can cancel it.
		return new SearchRequest(client.post(AppApiManager.url(API_URL), params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String body) {
				T value = null;
				String error = null;
				try {
					Result result = JSON.parseObject(body, Result.class);
					// An error code of null, empty or "0" means success; any other code, such as
					// "1", hands error_message to onError.
					String code = result.getError_code();
					if (code != null && !code.isEmpty() && !"0".equals(code)) {
						error = result.getError_message();
					} else {
						// The value is parsed from data, or from list when data is null, into the
						// caller's type. A body that is not a valid Result, or that does not fit
						// the type, lands in the catch below.
						value = JSON.parseObject(result.getData() != null ? result.getData() : result.getList(), type);
					}
				} catch (RuntimeException e) {
					// A malformed reply becomes a data-error message instead of an exception
					// thrown inside the network callback.
					error = "数据错误";
				}
				// If the server sends an error code without a message, error stays null and
				// onSuccess receives null.
				if (error == null) callback.onSuccess(value);
				else callback.onError(error);
				callback.onFinish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String body, Throwable throwable) {
				// Every transport or HTTP failure gives the same network-error message; the status
				// code and body are not passed on.
				callback.onError("网络错误，请稍后重试");
				callback.onFinish();
			}

			@Override
			public void onCancel() {
				callback.onCancel();
			}
		}));
	}

	// ---------------------------- 线路与站点 ----------------------------

	/** 城市所有线路，按线路种类分组 */
	public SearchRequest getAllLines(String eCity, ResultCallback<Map<String, List<SimpleLine>>> callback) {
		// Unlike the other line and station calls, the city comes from the argument rather than
		// App.cityEnName.
		return post("bus/line/all", params("ecity", eCity), new TypeReference<Map<String, List<SimpleLine>>>() {
		}, callback);
	}

	public SearchRequest searchLine(String keywords, ResultCallback<List<SimpleLine>> callback) {
		// App.cityEnName is read when the call is made.
		return post("bus/line/search", params("ecity", App.cityEnName, "keywords", keywords),
				new TypeReference<List<SimpleLine>>() {
				}, callback);
	}

	/** 线路详情，按线路编码（或线路名） */
	public SearchRequest getLine(String code, ResultCallback<BusLine> callback) {
		return post("bus/line/detail", params("ecity", App.cityEnName, "code", code), new TypeReference<BusLine>() {
		}, callback);
	}

	public SearchRequest getLineStations(int lineId, ResultCallback<List<BusStation>> callback) {
		return post("bus/line/stations", params("ecity", App.cityEnName, "id", lineId),
				new TypeReference<List<BusStation>>() {
				}, callback);
	}

	/** 按名字搜站点；withPlaces 时也搜地点（tp 为 5） */
	public SearchRequest searchStation(String keywords, boolean withPlaces, ResultCallback<List<SearchStation>> callback) {
		return post("bus/station/search", params("ecity", App.cityEnName, "keywords", keywords, "place",
				withPlaces ? 1 : 0), new TypeReference<List<SearchStation>>() {
				}, callback);
	}

	/** 站点详情（经过的线路），按站名或站点编码 */
	public SearchRequest queryStation(String station, ResultCallback<Station> callback) {
		return post("bus/station/detail", params("ecity", App.cityEnName, "zhan", station),
				new TypeReference<Station>() {
				}, callback);
	}

	public SearchRequest getNearStations(double lng, double lat, ResultCallback<List<NearStation>> callback) {
		return post("bus/station/near", params("ecity", App.cityEnName, "lng", lng, "lat", lat),
				new TypeReference<List<NearStation>>() {
				}, callback);
	}

	public SearchRequest queryTransfer(SearchStation start, SearchStation end, ResultCallback<List<TransferResult>> callback) {
		// Each end is sent as its name plus the two coordinates from getXzhan and getYzhan.
		return post("bus/transfer", params("ecity", App.cityEnName, "start", start.getZhan(), "startx",
				start.getXzhan(), "starty", start.getYzhan(), "end", end.getZhan(), "endx", end.getXzhan(), "endy",
				end.getYzhan()), new TypeReference<List<TransferResult>>() {
				}, callback);
	}

	public SearchRequest submitCorrection(LineCorrection correction, ResultCallback<String> callback) {
		RequestParams params = new RequestParams();
		// Turns the correction bean into a map of its properties with fastjson and posts each
		// non-null one as text, so unset fields are left out rather than sent as "null".
		for (Map.Entry<String, Object> e : ((Map<String, Object>) JSON.toJSON(correction)).entrySet()) {
			if (e.getValue() != null) params.put(e.getKey(), String.valueOf(e.getValue()));
		}
		params.put("sid", AccountInfo.getSid());
		return post("bus/correction", params, new TypeReference<String>() {
		}, callback);
	}

	// ---------------------------- 城市与离线数据 ----------------------------

	public SearchRequest getCityList(String version, String clientKey, ResultCallback<List<CityInfo>> callback) {
		return post("bus/city/list", params("ver", version, "key", clientKey), new TypeReference<List<CityInfo>>() {
		}, callback);
	}

	/** 城市离线数据库的更新信息（地址、大小、是否已购买） */
	public SearchRequest getCityDbUpdate(String eCity, String dbVersion, String userId, String clientKey,
			ResultCallback<DbUpdate> callback) {
		return post("bus/city/db", params("ecity", eCity, "ver", dbVersion, "uid", userId, "key", clientKey,
				"sid", AccountInfo.getSid()), new TypeReference<DbUpdate>() {
				}, callback);
	}

	// ---------------------------- 收藏 ----------------------------

	/** 收藏线路（favtype 1）或站点（favtype 3），返回收藏的 id */
	public SearchRequest addFavorite(String user, int favtype, String name, String eCity, ResultCallback<String> callback) {
		// The name goes under xid when favtype is 1 and under zid for any other value, so favtype
		// 3 with name "X" sends zid=X.
		return post("bus/fav/add", params("sid", AccountInfo.getSid(), "user", user, "favtype", favtype,
				favtype == 1 ? "xid" : "zid", name, "ecity", eCity), new TypeReference<String>() {
				}, callback);
	}

	public SearchRequest getFavorites(String user, ResultCallback<List<Fav>> callback) {
		return post("bus/fav/list", params("sid", AccountInfo.getSid(), "user", user), new TypeReference<List<Fav>>() {
		}, callback);
	}

	public SearchRequest getFavoriteFolders(String user, ResultCallback<List<String>> callback) {
		return post("bus/fav/folders", params("sid", AccountInfo.getSid(), "user", user),
				new TypeReference<List<String>>() {
				}, callback);
	}

	public SearchRequest removeFavorite(String user, String id, ResultCallback<String> callback) {
		return post("bus/fav/remove", params("sid", AccountInfo.getSid(), "user", user, "id", id),
				new TypeReference<String>() {
				}, callback);
	}

	/** 把本机的收藏与账户上的合并，返回合并后的收藏 */
	public SearchRequest syncFavorites(String user, ResultCallback<List<Fav>> callback) {
		return post("bus/fav/sync", params("sid", AccountInfo.getSid(), "user", user), new TypeReference<List<Fav>>() {
		}, callback);
	}

	// ---------------------------- 账户 ----------------------------

	public SearchRequest login(String account, String password, ResultCallback<UserInfo> callback) {
		return post("user/login", params("account", account, "password", password), new TypeReference<UserInfo>() {
		}, callback);
	}

	public SearchRequest register(String username, String password, ResultCallback<UserInfo> callback) {
		return post("user/reg", params("username", username, "password", password), new TypeReference<UserInfo>() {
		}, callback);
	}

	public SearchRequest getUserInfo(String userId, ResultCallback<UserInfo> callback) {
		return post("user/myinfo", params("sid", AccountInfo.getSid(), "id", userId), new TypeReference<UserInfo>() {
		}, callback);
	}

	/** 登录会话是否还有效，有效时返回账户信息 */
	public SearchRequest checkSession(String sid, ResultCallback<UserInfo> callback) {
		// The sid is taken as an argument rather than read from AccountInfo.
		return post("user/check/sid", params("sid", sid), new TypeReference<UserInfo>() {
		}, callback);
	}

	public SearchRequest updateProfile(String sid, String gender, String birthday, String areaId, String avatarPath,
			ResultCallback<String> callback) throws FileNotFoundException {
		RequestParams params = params("sid", sid, "gender", gender, "birthday", birthday, "areaid", areaId);
		// Attaching the file throws FileNotFoundException before post runs, so in that case the
		// callback gets neither onStart nor onError.
		if (avatarPath != null) params.put("face", new File(avatarPath));
		return post("user/edit", params, new TypeReference<String>() {
		}, callback);
	}

	/** 报告资料页的查看状态，不关心结果 */
	public void reportStatus(String type, String status) {
		// The SearchRequest is dropped, so the report cannot be cancelled and its result is
		// ignored.
		post("user/status", params("sid", AccountInfo.getSid(), "type", type, "status", status),
				new TypeReference<String>() {
				}, new ResultCallback<String>() {
					@Override
					public void onSuccess(String result) {
					}
				});
	}

	/** 应用更新：有新版本时 update 为 true，附下载地址与更新说明 */
	public SearchRequest checkUpdate(String versionName, String clientKey, ResultCallback<ApkUpdate> callback) {
		return post("app/update", params("ver", versionName, "key", clientKey), new TypeReference<ApkUpdate>() {
		}, callback);
	}

	public SearchRequest sendFeedback(String content, String clientId, ResultCallback<String> callback) {
		// The client id goes out under the parameter name key, as the client key does in the other
		// calls.
		return post("feedback", params("content", content, "key", clientId), new TypeReference<String>() {
		}, callback);
	}
}
